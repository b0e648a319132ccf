/*
 * When the Baidu map finishes loading, it searches for stations near the fragment's center point
 * and hands the result to MapNearbyLoadCallback.
 */
package app.com.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.zalladex.api.ApiClient;

/**
 * 地图载入事件监听器
 */
final class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

    final MapBaiduFragment fragment;

    MapLoadedListener(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 地图加载完成回调函数
     */
    @Override
    public void onMapLoaded() {
        // With no center set yet, the map's current target becomes the center, which
        // MapStatusChangeListener later compares against.
        if (fragment.centerPoint == null) {
            fragment.centerPoint = fragment.map.getMapStatus().target;
        }
        ApiClient.searchNearbyStations(fragment.centerPoint.longitude, fragment.centerPoint.latitude,
                new MapNearbyLoadCallback(this, fragment.hostActivity, "加载附近加油站..."));
    }
}
