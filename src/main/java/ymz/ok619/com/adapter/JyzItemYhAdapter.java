/*
 * Fills the shared record row layout with one refuelling record. It shows yhmc and clxhpl as the
 * title, yh formatted with the L/100km unit on the right, then yqbm with jyl and dj, and jyrq as
 * the time.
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
 * 加油站的加油记录：用户及车型、油耗、油号、加油量、单价、日期
 */
public class JyzItemYhAdapter extends BaseListAdapter<JSONObject> {

	public JyzItemYhAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
		}
		JSONObject item = getItem(position);
		((TextView) convertView.findViewById(R.id.row_name)).setText(
				StringUtils.getString(item, "yhmc") + " " + StringUtils.getString(item, "clxhpl"));
		((TextView) convertView.findViewById(R.id.row_value)).setText(
				StringUtils.formatWithUnit(StringUtils.getDouble(item, "yh"), "", "L/100km", "暂无油耗"));
		((TextView) convertView.findViewById(R.id.row_text)).setText(StringUtils.getString(item, "yqbm")
				+ " 加油" + StringUtils.formatNumber(StringUtils.getDouble(item, "jyl")) + "升 单价"
				+ StringUtils.formatNumber(StringUtils.getDouble(item, "dj")) + "元");
		((TextView) convertView.findViewById(R.id.row_time)).setText(StringUtils.getString(item, "jyrq"));
		return convertView;
	}
}
