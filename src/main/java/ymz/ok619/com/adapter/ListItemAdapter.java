/*
 * Shows the user's favourite stations in the station row layout. Common fields are drawn through
 * StationListAdapter.showStation, and a remove button is added on items whose edit value is "1".
 * Tapping remove sends saveFavorite with status "0". Only on a successful reply does
 * RemoveCallback drop the station from the cached favourites list, clear the flag in that
 * station's cached detail, and take the item out of this adapter. updateCache is shared with
 * ScAdapter, which uses it to record a new push state instead of removing.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseListAdapter;
import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 收藏的加油站；编辑状态(edit="1")下可取消收藏
 */
public class ListItemAdapter extends BaseListAdapter<JSONObject> {

	public ListItemAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_station, parent, false);
			// The tag is created once per inflated row; on reuse only its data is replaced.
			convertView.setTag(new ListItem());
		}
		JSONObject data = getItem(position);
		((ListItem) convertView.getTag()).data = data;
		showFavorite(convertView, data);
		return convertView;
	}

	/** 显示收藏的加油站，编辑状态显示删除按钮 */
	final void showFavorite(View row, JSONObject data) {
		StationListAdapter.showStation(row, data);
		View removeView = row.findViewById(R.id.row_remove);
		if ("1".equals(StringUtils.getString(data, "edit"))) {
			removeView.setVisibility(View.VISIBLE);
			removeView.setOnClickListener(new RemoveClick(data));
		} else {
			removeView.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新收藏列表缓存中的此加油站：push 为空则移除，否则记下推送状态
	 */
	static void updateCache(String stationId, String push) {
		// Only a still-valid queryScJyz cache for the current user is touched; without one there
		// is nothing to keep in step.
		ApiCache cache = AppDatabase.getInstance().findValidCache("queryScJyz", UserSession.profile.getUid());
		if (cache == null) {
			return;
		}
		// A cached value that fails to parse ends the update, and the stored cache is left
		// untouched.
		try {
			JSONArray cached = new JSONArray(cache.getValue());
			JSONArray result = new JSONArray();
			for (int i = 0; i < cached.length(); i++) {
				JSONObject item = cached.getJSONObject(i);
				if (stationId.equals(StringUtils.getString(item, "id"))) {
					// Worked example: a cache of [{id:"1"},{id:"2"}] with stationId "2" becomes
					// [{id:"1"}] when push is null. With push "0" it becomes
					// [{id:"1"},{id:"2",push:"0"}].
					if (push == null) {
						continue;
					}
					item.put("push", push);
				}
				result.put(item);
			}
			cache.setValue(result.toString());
			AppDatabase.getInstance().savePostCache(cache);
		} catch (Exception e) {
		}
	}

	/** 删除按钮：取消收藏 */
	final class RemoveClick extends ViewClickListener {
		final JSONObject data;

		RemoveClick(JSONObject data) {
			this.data = data;
		}

		@Override
		public void onViewClick(View v) {
			// Nothing local changes here; every update waits for RemoveCallback.onSuccess, so a
			// failed request leaves the row in place.
			ApiClient.saveFavorite(StringUtils.getString(data, "id"), "0", new RemoveCallback(data));
		}
	}

	/** 取消收藏成功：移出列表并更新缓存 */
	final class RemoveCallback extends JsonResponseCallback {
		final JSONObject data;

		RemoveCallback(JSONObject data) {
			// The base callback is given the context and the 正在取消收藏... message for the request in
			// progress.
			super(context, "正在取消收藏...");
			this.data = data;
		}

		@Override
		public void onSuccess(JSONArray result) {
			String stationId = StringUtils.getString(data, "id");
			updateCache(stationId, null);
			// 加油站详情缓存中的收藏标志
			ApiCache cache = AppDatabase.getInstance().findValidCache("queryJyzById", stationId);
			if (cache != null) {
				try {
					JSONArray detail = new JSONArray(cache.getValue());
					// The detail cache holds an array whose first element is the station; its
					// other field is set to "0" so the cached detail agrees with the removal.
					detail.getJSONObject(0).put("other", "0");
					cache.setValue(detail.toString());
					AppDatabase.getInstance().savePostCache(cache);
				} catch (Exception e) {
				}
			}
			// remove matches by equals, which JSONObject does not override, so it removes this
			// exact object; notifyDataSetChanged then redraws without it.
			getItems().remove(data);
			notifyDataSetChanged();
		}
	}
}
