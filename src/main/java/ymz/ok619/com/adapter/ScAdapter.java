/*
 * Extends the favourites list with a per-station push toggle. Rows are drawn by showFavorite, then
 * a button shows the push state from the item's push value and, on tap, sends the opposite state
 * with updateFavoritePushStatus. Only when the server accepts does PushCallback write the new
 * state into the row's JSON and the cached favourites list through updateCache, then redraw.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 收藏加油站的推送设置：每个加油站一个推送开关(push，"0"为关闭)
 */
public class ScAdapter extends ListItemAdapter {

	public ScAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_station, parent, false);
			// Uses its own ScItem tag instead of ListItem, because this getView replaces the
			// parent's rather than calling it.
			convertView.setTag(new ScItem());
		}
		JSONObject data = getItem(position);
		((ScItem) convertView.getTag()).data = data;
		showFavorite(convertView, data);

		// Only "0" means off; a missing push value, or any other value, counts as on.
		boolean pushOn = !"0".equals(StringUtils.getString(data, "push"));
		TextView pushView = (TextView) convertView.findViewById(R.id.row_push);
		pushView.setVisibility(View.VISIBLE);
		pushView.setText(pushOn ? "通知:开" : "通知:关");
		pushView.setBackgroundColor(pushOn ? 0xFF2E7DD7 : 0xFFAAAAAA);
		// The listener carries the target state: a row that is on sends "0", and a row that is off
		// sends "1".
		pushView.setOnClickListener(new PushClick(data, pushOn ? "0" : "1"));
		return convertView;
	}

	/** 推送开关：切换此加油站的推送 */
	final class PushClick extends ViewClickListener {
		final JSONObject data;
		final String status;

		PushClick(JSONObject data, String status) {
			this.data = data;
			this.status = status;
		}

		@Override
		public void onViewClick(View v) {
			ApiClient.updateFavoritePushStatus(StringUtils.getString(data, "id"), status, new PushCallback(data, status));
		}
	}

	/** 推送状态已保存：更新此行和收藏缓存 */
	final class PushCallback extends JsonResponseCallback {
		final JSONObject data;
		final String status;

		PushCallback(JSONObject data, String status) {
			super(context, "正在提交...");
			this.data = data;
			this.status = status;
		}

		@Override
		public void onSuccess(JSONArray result) {
			try {
				data.put("push", status);
			} catch (JSONException e) {
			}
			// A non-null status keeps the station in the cache and sets its push field, unlike
			// removal.
			updateCache(StringUtils.getString(data, "id"), status);
			notifyDataSetChanged();
		}
	}
}
