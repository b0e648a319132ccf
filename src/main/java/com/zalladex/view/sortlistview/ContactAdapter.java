package com.zalladex.view.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表:每组第一行显示拼音首字母,下面是姓名和电话
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
	private final Context context;
	private final List<ContactBean> list = new ArrayList<ContactBean>();

	public ContactAdapter(Context context) {
		this.context = context;
	}

	/** 列表数据,修改后调用 notifyDataSetChanged */
	public List<ContactBean> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			int pad = dp(10);
			holder.catalog = new TextView(context);
			holder.catalog.setBackgroundColor(Color.rgb(232, 232, 232));
			holder.catalog.setTextColor(Color.rgb(68, 68, 68));
			holder.catalog.setPadding(pad, dp(4), pad, dp(4));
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
		ContactBean bean = list.get(position);
		// 每组的第一行显示字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(bean.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		holder.title.setText(bean.getName());
		holder.phone.setText(bean.getPhone());
		return convertView;
	}

	private int dp(int value) {
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public Object[] getSections() {
		return SideBar.letters;
	}

	/** 首字母为 section 的第一行的位置,没有时为-1 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String letters = list.get(i).getSortLetters();
			if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	/** 该行的首字母 */
	@Override
	public int getSectionForPosition(int position) {
		String letters = list.get(position).getSortLetters();
		return letters == null || letters.length() == 0 ? '#' : Character.toUpperCase(letters.charAt(0));
	}

	private static final class ViewHolder {
		TextView catalog;
		TextView title;
		TextView phone;
	}
}
