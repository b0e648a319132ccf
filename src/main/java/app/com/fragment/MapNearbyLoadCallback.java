/*
 * Replaces the stations on the map with those from the nearby-station search started when the map
 * loaded.
 */
package app.com.fragment;

import android.content.Context;

import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

/**
 * 加载附近加油站的回调
 */
final class MapNearbyLoadCallback extends JsonResponseCallback {

    final MapLoadedListener parent;

    MapNearbyLoadCallback(MapLoadedListener mapLoadedListener, Context context, String message) {
        super(context, message);
        parent = mapLoadedListener;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        MapBaiduFragment fragment = parent.fragment;
        // The clear runs before the add, so an empty reply still clears the earlier stations.
        fragment.clearStations();
        MapBaiduFragment.addStations(fragment, jsonArray);
    }
}
