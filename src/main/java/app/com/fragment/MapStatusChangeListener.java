/*
 * Reloads nearby stations when the map stops moving or zooming, searching around the new map
 * center. The start and in-progress callbacks do nothing.
 */
package app.com.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.zalladex.api.ApiClient;

/**
 * 地图状态改变监听器
 */
final class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

    final MapBaiduFragment fragment;

    MapStatusChangeListener(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 地图变换开始的回调函数
     *
     * @param status 地图当前的状态信息
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    /**
     * 地图状态变换中的回调函数
     *
     * @param status 地图当前的状态信息
     */
    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /**
     * 地图状态变换结束后的回调函数
     *
     * @param status 地图当前的状态信息
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        LatLng target = status.target;
        // Exact equality with centerPoint picks the loading text: an unchanged target gives 周边
        // (nearby), a moved one gives 中心点 (center point). centerPoint must already be set, as
        // MapLoadedListener does.
        String action = fragment.centerPoint.latitude == target.latitude &&
                fragment.centerPoint.longitude == target.longitude ? "周边" : "中心点";
        ApiClient.searchNearbyStations(target.longitude, target.latitude,
                new MapStatusLoadCallback(this, "加载" + action + "加油站..."));
    }
}
