/*
 * Fills each award-record row from one JSONObject: the "lx" category as the name, the "je" amount
 * with a "+￥" prefix, the "sm" description and the "sj" time. Recycled rows are rewritten in full
 * on each bind.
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
 * 获奖记录：类别、金额、说明、时间
 */
public class YjLogAdapter extends BaseListAdapter<JSONObject> {

	public YjLogAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
		}
		// Missing keys are read through StringUtils, so a row is still filled even when the JSON
		// lacks some fields.
		JSONObject item = getItem(position);
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.getString(item, "lx"));
		((TextView) convertView.findViewById(R.id.row_value)).setText(
				"+￥" + StringUtils.formatNumber(StringUtils.getDouble(item, "je")));
		((TextView) convertView.findViewById(R.id.row_text)).setText(StringUtils.getString(item, "sm"));
		((TextView) convertView.findViewById(R.id.row_time)).setText(StringUtils.getString(item, "sj"));
		return convertView;
	}
}
