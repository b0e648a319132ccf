package com.zalladex.view.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

/**
 * 联系人列表:每组第一行显示拼音首字母,下面是姓名和电话
 */
public class ContactAdapter extends BaseListAdapter<ContactBean> {

	public ContactAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			int pad = StringUtils.dpToPx(context, 10);
			int small = StringUtils.dpToPx(context, 4);
			holder.catalog = new TextView(context);
			holder.catalog.setBackgroundColor(Color.rgb(232, 232, 232));
			holder.catalog.setTextColor(Color.rgb(68, 68, 68));
			holder.catalog.setPadding(pad, small, pad, small);
			holder.title = new TextView(context);
			holder.title.setTextColor(Color.BLACK);
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			holder.title.setPadding(pad, pad, pad, 0);
			holder.phone = new TextView(context);
			holder.phone.setTextColor(Color.rgb(119, 119, 119));
			holder.phone.setPadding(pad, 0, pad, pad);
			layout.addView(holder.catalog);
			layout.addView(holder.title);
			layout.addView(holder.phone);
			layout.setTag(holder);
			convertView = layout;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ContactBean bean = items.get(position);
		// 每组的第一行显示字母
		String letters = bean.getSortLetters();
		boolean first = letters != null && letters.length() > 0
				&& getPositionForSection(Character.toUpperCase(letters.charAt(0))) == position;
		holder.catalog.setVisibility(first ? View.VISIBLE : View.GONE);
		holder.catalog.setText(letters);
		holder.title.setText(bean.getName());
		holder.phone.setText(bean.getPhone());
		return convertView;
	}

	/** 首字母为 section 的第一行的位置,没有时为-1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < items.size(); i++) {
			String letters = items.get(i).getSortLetters();
			if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	private static final class ViewHolder {
		TextView catalog;
		TextView title;
		TextView phone;
	}
}
