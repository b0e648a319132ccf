/*
 * Receives the nearby-station search that NearbyStationPager makes for the main page and passes
 * the whole result array to MainFragment's showStations.
 */
package app.com.fragment;

import android.content.Context;

import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

/**
 * 查询附近油站的结果回调处理函数
 */
final class NearbyStationLoadCallback extends JsonResponseCallback {

    final NearbyStationPager parent;

    NearbyStationLoadCallback(NearbyStationPager nearbyStationPager, Context context, String message) {
        super(context, message);
        this.parent = nearbyStationPager;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        parent.fragment.showStations(jsonArray);
    }
}
