/*
 * Handles a tap on a marker's info window. It opens the station detail page with the station JSON
 * captured when the window was built, then hides the window.
 */
package app.com.fragment;

import com.baidu.mapapi.map.InfoWindow;

import org.json.JSONObject;

/**
 * 地图信息框被点击时执行的操作监听器
 */
final class MapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    final MapMarkerClickListener parent;
    private final JSONObject info;

    MapInfoWindowClickListener(MapMarkerClickListener mapMarkerClickListener, JSONObject info) {
        parent = mapMarkerClickListener;
        this.info = info;
    }

    @Override
    public void onInfoWindowClick() {
        parent.fragment.hostActivity.openPage(JyzItemFragment.class, info);
        parent.fragment.map.hideInfoWindow();
    }
}
