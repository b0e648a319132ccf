/*
 * Fixed four-entry menu whose entries are filled once by the constructor. Each row shows the
 * entry's actionId as its icon resource, plus its title. A MenuItemViewHolder tag points at the
 * entry so it can be read back from the row view.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.base.BaseListAdapter;

import app.fuel.com.R;

/**
 * 侧边菜单：赚钱宝、我的油耗、订阅消息、我的收藏
 */
public class MenuAdapter extends BaseListAdapter<MenuAdapter.MenuItem> {

	/** 菜单项，actionId 同时是图标 */
	public static final class MenuItem {
		/**
		 * Holds a drawable resource id, passed directly to setImageResource.
		 */
		public final int actionId;
		public final String title;

		MenuItem(int actionId, String title) {
			this.actionId = actionId;
			this.title = title;
		}
	}

	public MenuAdapter(Context context) {
		super(context);
		// Entries are added in display order, so position 0 is 赚钱宝 and position 3 is 我的收藏.
		items.add(new MenuItem(R.drawable.p11, "赚钱宝"));
		items.add(new MenuItem(R.drawable.p12, "我的油耗"));
		items.add(new MenuItem(R.drawable.p13, "订阅消息"));
		items.add(new MenuItem(R.drawable.p14, "我的收藏"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
			convertView.setTag(new MenuItemViewHolder());
		}
		MenuItem item = getItem(position);
		((MenuItemViewHolder) convertView.getTag()).item = item;
		((ImageView) convertView.findViewById(R.id.row_icon)).setImageResource(item.actionId);
		((TextView) convertView.findViewById(R.id.row_name)).setText(item.title);
		return convertView;
	}
}
