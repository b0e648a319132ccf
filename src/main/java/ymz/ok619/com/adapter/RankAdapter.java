/*
 * Shows ranking rows with a 1-based rank number, station name and address, pjyh with the L/100km
 * unit and pjyhje with the 元/月 unit. Each row is tagged with a RankViewHolder for its item.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

import org.json.JSONObject;

import app.fuel.com.R;

/**
 * 油耗排行：名次(前三名突出)、加油站、平均油耗、月费用
 */
public class RankAdapter extends BaseListAdapter<JSONObject> {

	/** 前三名的名次底色 */
	static final int[] TOP_COLORS = { 0xFFF5A623, 0xFF9B9B9B, 0xFFB87333 };

	public RankAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_yhjlrank, parent, false);
			convertView.setTag(new RankViewHolder());
		}
		JSONObject item = getItem(position);
		((RankViewHolder) convertView.getTag()).item = item;
		TextView rankView = (TextView) convertView.findViewById(R.id.row_count);
		// The rank is position + 1, so it follows list order rather than any field in the item.
		rankView.setText(String.valueOf(position + 1));
		// Both colours are set on every bind, and positions 0 to 2 take TOP_COLORS with white
		// text. Position 3 shows rank 4 on a transparent background with dark text, which also
		// undoes a highlight left on a recycled row.
		rankView.setBackgroundColor(position < TOP_COLORS.length ? TOP_COLORS[position] : Color.TRANSPARENT);
		rankView.setTextColor(position < TOP_COLORS.length ? Color.WHITE : 0xFF333333);
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.getString(item, "name"));
		((TextView) convertView.findViewById(R.id.row_addr)).setText(StringUtils.getString(item, "addr"));
		((TextView) convertView.findViewById(R.id.row_value)).setText(
				StringUtils.formatWithUnit(StringUtils.getDouble(item, "pjyh"), "", "L/100km", "暂无油耗"));
		((TextView) convertView.findViewById(R.id.row_text)).setText(
				StringUtils.formatWithUnit(StringUtils.getDouble(item, "pjyhje"), "", "元/月", ""));
		return convertView;
	}
}
