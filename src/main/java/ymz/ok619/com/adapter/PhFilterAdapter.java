/*
 * Shows one dictionary group's options as check rows. setFilter rebuilds the items from
 * DictionaryCache.dictionaries for that group and marks those whose code is in the comma-separated
 * selection, then refreshes. Rows show a brand icon only for the yzpp group, and a check mark only
 * for selected options.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

import java.util.List;

import app.fuel.com.R;
import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.bean.FilterOption;
import ymz.ok619.com.database.DictionaryCache;

/**
 * 偏好设置的选项：品牌(yzpp)、服务(jyzfwlx)或油号(地区前缀+yqzl)
 */
public class PhFilterAdapter extends BaseListAdapter<FilterOption> {

	public PhFilterAdapter(Context context) {
		super(context);
	}

	/**
	 * 显示字典分组 group 的选项，selected 为已选代码(逗号分隔)
	 */
	public final void setFilter(String group, String selected) {
		// Items are cleared first, so an unknown group leaves an empty list, which is still
		// refreshed.
		items.clear();
		List<ActionItem> options = DictionaryCache.dictionaries.get(group);
		if (options != null) {
			// Both sides are wrapped in commas so only whole codes match. For example, selected
			// "92,95" gives ",92,95,", which contains ",95," but not ",9,".
			String selectedCodes = "," + selected + ",";
			for (ActionItem item : options) {
				FilterOption option = new FilterOption(group, item.code, item.name);
				option.selected = selectedCodes.indexOf("," + item.code + ",") >= 0;
				items.add(option);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
			convertView.setTag(new FilterViewHolder());
		}
		FilterOption option = getItem(position);
		((FilterViewHolder) convertView.getTag()).option = option;
		ImageView iconView = (ImageView) convertView.findViewById(R.id.row_icon);
		if ("yzpp".equals(option.group)) {
			iconView.setImageResource(StringUtils.getBrandIcon(option.value));
			iconView.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.row_name)).setText(option.name);
		// The check and the icon are both set on every bind, since recycled rows may hold another
		// option's state.
		convertView.findViewById(R.id.row_check).setVisibility(option.selected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
