/*
 * Builds and shows the info window for a tapped station marker. The station JSON is read back from
 * the marker's extra Bundle and stored as the fragment's selectedStation. It is drawn into a small
 * name-and-address view and paired with a MapInfoWindowClickListener. The map pans to the marker
 * before the window is shown.
 */
package app.com.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zalladex.api.StringUtils;

import org.json.JSONObject;

import app.fuel.com.R;

/**
 * 地图 Marker 被点击时触发的事件
 */
final class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final MapBaiduFragment fragment;

    MapMarkerClickListener(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 被点击的 Marker 触发的动作
     *
     * @param marker 当前被点击的 Marker
     * @return 该函数是否被处理，true 表示用户自己处理了该函数
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            Bundle extraInfo = marker.getExtraInfo();
            // Markers must carry the station JSON as a string under info. A missing Bundle or bad
            // JSON lands in the catch below, and no window is shown.
            JSONObject info = new JSONObject(extraInfo.getString("info"));
            fragment.selectedStation = info;
            View view = fragment.layoutInflater.inflate(R.layout.map_infowindow, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = (TextView) view.findViewById(R.id.item_name);
            name.setText(StringUtils.getString(info, "name"));
            TextView addr = (TextView) view.findViewById(R.id.item_addr);
            addr.setText(StringUtils.getString(info, "addr"));
            MapInfoWindowClickListener listener = new MapInfoWindowClickListener(this, info);
            LatLng markerPosition = marker.getPosition();
            fragment.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(markerPosition));
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
            // The window is a bitmap of the inflated view, raised by -40 dp converted to pixels
            // for this screen.
            fragment.infoWindow = new InfoWindow(descriptor, markerPosition, StringUtils.dpToPx(fragment.hostActivity, -40.0F), listener);
            fragment.map.showInfoWindow(fragment.infoWindow);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // True is returned in every case, even after a failure, so the click counts as handled
        // here.
        return true;
    }
}
