/*
 * Reacts to taps on the Baidu map. A tap on the map stores the point as lastPoint, pans the map
 * there and hides any open info window.
 */
package app.com.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图点击监听器
 */
final class MapClickListener implements BaiduMap.OnMapClickListener {

    final MapBaiduFragment fragment;

    MapClickListener(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 地图单击事件回调函数
     *
     * @param point 点击的地图经纬度坐标
     */
    @Override
    public void onMapClick(LatLng point) {
        fragment.lastPoint = point;
        fragment.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(fragment.lastPoint));
        fragment.map.hideInfoWindow();
    }

    /**
     * 地图内 Poi 单击事件回调函数
     *
     * @param mapPoi 点击的 poi 信息
     */
    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled by this listener.
        return false;
    }
}
