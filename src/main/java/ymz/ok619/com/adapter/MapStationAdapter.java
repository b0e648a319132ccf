/*
 * Shows station JSON objects in the station row layout. Every field is drawn by
 * StationListAdapter.showStation, and each row is tagged with a ListItemTag holding its station.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalladex.base.BaseListAdapter;

import org.json.JSONObject;

import app.fuel.com.R;

/**
 * 地图列表中的加油站，可按距离、油价、评分排序
 */
public class MapStationAdapter extends BaseListAdapter<JSONObject> {

	public MapStationAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_station, parent, false);
			convertView.setTag(new ListItemTag());
		}
		JSONObject info = getItem(position);
		((ListItemTag) convertView.getTag()).info = info;
		StationListAdapter.showStation(convertView, info);
		return convertView;
	}
}
