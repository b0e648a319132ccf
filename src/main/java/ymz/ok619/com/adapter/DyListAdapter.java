/*
 * Binds subscription messages of one category into rows with an icon, title, unread label, message
 * and time, using the category icon given at construction for every row. getView asks promotionOf
 * whether the item is a type "15" message whose bz parses as a JSON object. If it is, tapping the
 * row opens Dy15infoFragment through the inherited activity, with that object as its argument.
 * Rows of any other type, or with a bz that fails to parse, get no click handling.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.base.BaseListAdapter;

import org.json.JSONObject;

import app.com.fragment.Dy15infoFragment;
import app.fuel.com.R;
import ymz.ok619.com.bean.DyItem;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 某一类别的订阅消息；促销活动(15)的消息在备注(bz)中带有活动内容，点击打开关联加油站
 */
public class DyListAdapter extends BaseListAdapter<DyItem> {

	/** 类别图标 */
	private final int iconRes;

	public DyListAdapter(Context context, int iconRes) {
		super(context);
		this.iconRes = iconRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old contents, so every field and the click listener below are
		// reset on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
		}
		DyItem item = getItem(position);
		((ImageView) convertView.findViewById(R.id.row_icon)).setImageResource(iconRes);
		((TextView) convertView.findViewById(R.id.row_name)).setText(item.getTitle());
		TextView stateView = (TextView) convertView.findViewById(R.id.row_state);
		stateView.setText("未读");
		// The 未读 label shows only when ydbz is exactly "0"; any other value hides it.
		stateView.setVisibility("0".equals(item.getYdbz()) ? View.VISIBLE : View.GONE);
		TextView msgView = (TextView) convertView.findViewById(R.id.row_text);
		msgView.setText(item.getMsg());
		msgView.setVisibility(View.VISIBLE);
		TextView timeView = (TextView) convertView.findViewById(R.id.row_time);
		timeView.setText(item.getMsgTime());
		timeView.setVisibility(View.VISIBLE);

		JSONObject promotion = promotionOf(item);
		// When the inherited activity is null there is nothing to open the page on, so the row
		// stays inert even for a promotion.
		if (promotion != null && activity != null) {
			convertView.setOnClickListener(new PromotionClick(promotion));
		} else {
			// A recycled row may still carry a PromotionClick from an earlier promotion item;
			// clearing it stops that stale page from opening.
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
		}
		return convertView;
	}

	/** 促销活动消息的内容 {img, title, list}，其他消息为null */
	static JSONObject promotionOf(DyItem item) {
		if (!"15".equals(item.getMsgType())) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(item.getBz());
			// A bz without its own title borrows the message title. For example, bz
			// {"img":"a","list":[]} with title 周末优惠 yields the same object plus title 周末优惠.
			if (!json.has("title")) {
				json.put("title", item.getTitle());
			}
			return json;
		} catch (Exception e) {
			return null;
		}
	}

	/** 打开活动关联的加油站 */
	final class PromotionClick extends ViewClickListener {
		final JSONObject promotion;

		PromotionClick(JSONObject promotion) {
			this.promotion = promotion;
		}

		@Override
		public void onViewClick(View v) {
			activity.openPage(Dy15infoFragment.class, promotion);
		}
	}
}
