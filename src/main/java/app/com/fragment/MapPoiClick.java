/*
 * Handles a tap on a search result row that carries a MarkerTag. A result with an id is treated as
 * a station and opens its detail page. Any other result is a place, and the map pans to its
 * location.
 */
package app.com.fragment;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.zalladex.api.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ymz.ok619.com.adapter.MarkerTag;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 搜索对话框结果行被点击:加油站打开详情,地点则移动地图
 */
final class MapPoiClick extends ViewClickListener {

    final MapBaiduFragment fragment;

    MapPoiClick(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object view_tag = v.getTag();
        if (view_tag != null && view_tag instanceof MarkerTag) {
            MarkerTag tag = (MarkerTag) view_tag;
            JSONObject markerInfo = tag.info;
            // A non-empty id decides the branch; a station row opens JyzItemFragment with its
            // whole info object.
            if (StringUtils.isNotEmpty(StringUtils.getString(markerInfo, "id"))) {
                fragment.hostActivity.openPage(JyzItemFragment.class, markerInfo);
            } else {
                try {
                    // Places must hold a location object; a missing one throws JSONException,
                    // which is only logged, so the map stays where it was.
                    JSONObject location = markerInfo.getJSONObject("location");
                    double lon = StringUtils.getDouble(location, "longitude");
                    double lat = StringUtils.getDouble(location, "latitude");
                    // LatLng takes latitude first, the reverse of the order read above.
                    LatLng latLng = new LatLng(lat, lon);
                    fragment.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
