/*
 * Replaces the stations on the map with the result of a search made after the map stopped moving.
 */
package app.com.fragment;

import android.content.Context;

import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

/**
 * 地图交互的回调函数
 */
final class MapStatusLoadCallback extends JsonResponseCallback {

    final MapStatusChangeListener parent;

    MapStatusLoadCallback(MapStatusChangeListener mapStatusChangeListener, String message) {
        // It is built with a null Context, unlike MapNearbyLoadCallback, which gets the host
        // activity.
        super((Context) null, message);
        parent = mapStatusChangeListener;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        MapBaiduFragment fragment = parent.fragment;
        fragment.clearStations();
        MapBaiduFragment.addStations(fragment, jsonArray);
    }
}
