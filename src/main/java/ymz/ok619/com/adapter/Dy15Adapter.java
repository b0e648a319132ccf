package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalladex.base.BaseListAdapter;

import org.json.JSONObject;

import app.fuel.com.R;

/**
 * 活动消息关联的加油站
 */
public class Dy15Adapter extends BaseListAdapter<JSONObject> {

	public Dy15Adapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_station, parent, false);
			convertView.setTag(new Dy15ItemTag());
		}
		JSONObject json = getItem(position);
		((Dy15ItemTag) convertView.getTag()).json = json;
		StationListAdapter.showStation(convertView, json);
		return convertView;
	}
}
