/*
 * Fills the shared record row layout for one supply or rescue unit JSON object. It shows unitname
 * as the title, sjhm on the right, conditions and price on two lines below, and updatedate after a
 * 校对时间 prefix.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

import org.json.JSONObject;

import app.fuel.com.R;

/**
 * 供油、救援单位：名称、条件、价格、校对时间、电话
 */
public class GysyAdapter extends BaseListAdapter<JSONObject> {

	public GysyAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
		}
		JSONObject item = getItem(position);
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.getString(item, "unitname"));
		((TextView) convertView.findViewById(R.id.row_value)).setText(StringUtils.getString(item, "sjhm"));
		((TextView) convertView.findViewById(R.id.row_text)).setText(
				StringUtils.getString(item, "conditions") + "\n" + StringUtils.getString(item, "price"));
		((TextView) convertView.findViewById(R.id.row_time)).setText("校对时间:" + StringUtils.getString(item, "updatedate"));
		return convertView;
	}
}
