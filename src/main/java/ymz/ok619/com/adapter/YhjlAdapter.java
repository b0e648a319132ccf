/*
 * Lists fuel records, where the constructor's title picks which derived value each row shows. Each
 * row shows the station, that value, yqbm with litres and the total amount, and the date. addItems
 * appends further records to the inherited items list, and each row's YhjlViewHolder tag keeps the
 * record it shows.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

import java.util.List;

import app.fuel.com.R;
import ymz.ok619.com.bean.gson.Yhjl;

/**
 * 加油记录：日期、加油站，以及标题所指的数值(平均油耗、行驶里程或平均油费)
 */
public class YhjlAdapter extends BaseListAdapter<Yhjl> {

	/** 平均油耗、行驶里程或平均油费 */
	private final String title;

	public YhjlAdapter(Context context, String title) {
		super(context);
		// Fixed for the adapter's life; valueText compares it on every bind.
		this.title = title;
	}

	/** 追加记录并刷新 */
	public final void addItems(List<Yhjl> records) {
		// Appends rather than replaces; notifyDataSetChanged is needed or the list keeps drawing
		// the old count.
		items.addAll(records);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
			convertView.setTag(new YhjlViewHolder());
		}
		Yhjl record = getItem(position);
		((YhjlViewHolder) convertView.getTag()).item = record;
		String station = record.getJyzmc();
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.isEmpty(station) ? "未选择加油站" : station);
		((TextView) convertView.findViewById(R.id.row_value)).setText(valueText(record));
		((TextView) convertView.findViewById(R.id.row_text)).setText(
				(record.getYqbm() == null ? "" : record.getYqbm()) + " 加油" + StringUtils.formatNumber(record.getJyl()) + "升 "
						+ StringUtils.formatNumber(record.getZje()) + "元");
		((TextView) convertView.findViewById(R.id.row_time)).setText(record.getJyrq());
		return convertView;
	}

	/** 标题所指的数值 */
	final String valueText(Yhjl record) {
		// Only exact title matches select distance or cost; any other title, including null, falls
		// through to yh.
		if ("行驶里程".equals(title)) {
			return StringUtils.formatWithUnit(record.getXslc(), "", "公里", "暂无");
		}
		if ("平均油费".equals(title)) {
			// Cost per 100 km is zje*100/distance, e.g. 300 over 500 km gives 60; when getXslc is
			// 0 (no previous odometer reading), 0 is passed instead and the division is avoided.
			double cost = record.getXslc() > 0 ? record.getZje() * 100 / record.getXslc() : 0;
			return StringUtils.formatWithUnit(cost, "", "元/100公里", "暂无");
		}
		return StringUtils.formatWithUnit(record.getYh(), "", "升/100公里", "暂无");
	}
}
