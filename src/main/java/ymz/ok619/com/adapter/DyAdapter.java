package ymz.ok619.com.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.UserSession;
import com.zalladex.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.fuel.com.R;
import ymz.ok619.com.bean.MsgItem;
import ymz.ok619.com.database.AppDatabase;

/**
 * 订阅消息的类别(12-16)，显示未读条数；已取消订阅的类别为视图类型1(无滑动菜单)
 */
public class DyAdapter extends BaseListAdapter<MsgItem> {

	static final String[] MSG_TYPES = { "12", "13", "14", "15", "16" };
	static final String[] TITLES = { "油价变动", "优惠信息", "加油提醒", "促销活动", "系统消息" };
	static final int[] ICONS = { R.drawable.adapter_dy_ico1, R.drawable.adapter_dy_ico2,
			R.drawable.adapter_dy_ico3, R.drawable.adapter_dy_ico4, R.drawable.adapter_dy_ico5 };

	public DyAdapter(Context context) {
		super(context);
		for (int i = 0; i < MSG_TYPES.length; i++) {
			items.add(new MsgItem(TITLES[i], MSG_TYPES[i], ICONS[i]));
		}
		refresh();
	}

	/** 重新统计未读条数和订阅状态 */
	private void refresh() {
		List<String> unsubscribed = unsubscribedTypes();
		for (MsgItem item : items) {
			item.count = AppDatabase.getInstance().countUnreadMessages(item.msgType);
			item.subscribed = !unsubscribed.contains(item.msgType);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		refresh();
		super.notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).subscribed ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
		}
		MsgItem item = getItem(position);
		((ImageView) convertView.findViewById(R.id.row_icon)).setImageResource(item.icon);
		((TextView) convertView.findViewById(R.id.row_name)).setText(item.title);
		TextView stateView = (TextView) convertView.findViewById(R.id.row_state);
		stateView.setText("已取消订阅");
		stateView.setVisibility(item.subscribed ? View.GONE : View.VISIBLE);
		TextView countView = (TextView) convertView.findViewById(R.id.row_count);
		countView.setText(String.valueOf(item.count));
		countView.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/** 用户已取消订阅的类别(资料中的 unmsgtype) */
	static List<String> unsubscribedTypes() {
		List<String> types = new ArrayList<String>();
		String unmsgType = UserSession.UserProfile.getUnmsgType();
		if (unmsgType != null) {
			for (String type : unmsgType.split(",")) {
				if (type.trim().length() > 0 && !types.contains(type.trim())) {
					types.add(type.trim());
				}
			}
		}
		return types;
	}

	/** 取消订阅：在提交推送设置前把类别加入 unmsgtype */
	public static void unsubscribe(String msgType) {
		List<String> types = unsubscribedTypes();
		if (!types.contains(msgType)) {
			types.add(msgType);
			UserSession.UserProfile.setUnmsgtype(TextUtils.join(",", types));
		}
	}

	/** 取消订阅失败：把类别移出 unmsgtype */
	public static void restore(String msgType) {
		List<String> types = unsubscribedTypes();
		if (types.remove(msgType)) {
			UserSession.UserProfile.setUnmsgtype(TextUtils.join(",", types));
		}
	}
}
