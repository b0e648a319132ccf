/*
 * Handles the user info refresh: consumes a pending reset, caches the region code and tip texts
 * from the first object, fills the dictionary list for that region from the comma-separated zcyqzl
 * value when the list is empty, then saves the session. Any exception, such as an empty array, is
 * dropped silently, skipping the save and any steps after it.
 */
package app.fuel.com;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.net.JsonResponseCallback;

import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.database.DictionaryCache;

/**
 * 刷新后的资料信息处理
 */
final class RefreshResultCallback extends JsonResponseCallback {

	final PeriodicRefreshTask parent;

	RefreshResultCallback(PeriodicRefreshTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onSuccess(JSONArray json) {
		try {

			// The pending reset is consumed once and clears the stored old temp id.
			if (parent.app.pendingReset) {
				parent.app.pendingReset = false;

				UserProfile.setOldTempId("");
			}

			// Only the first element is read; an empty array throws here, so nothing after this
			// line runs.
			JSONObject jsonObject = json.getJSONObject(0);
			String dqbm = StringUtils.getString(jsonObject, "dqbm");

			// Tips are updated only when a region code came back; an empty dqbm leaves all of them
			// as they were.
			if (StringUtils.isNotEmpty(dqbm)) {
				UserProfile.setDqbm(dqbm);// 缓存用户当前所在的地区编码

				UserProfile.setBm(StringUtils.getString(jsonObject, "bm"));
				UserProfile.setRegisterTip(StringUtils.getString(jsonObject, "reigsterTip"));
				UserProfile.setTjTip(StringUtils.getString(jsonObject, "tjTip"));
				UserProfile.setYhjlTip(StringUtils.getString(jsonObject, "yhjlTip"));

				UserProfile.setJszTip(StringUtils.getString(jsonObject, "jszTip"));
				UserProfile.setXszTip(StringUtils.getString(jsonObject, "xszTip"));
			}

			String zcyqzl = StringUtils.getString(jsonObject, "zcyqzl");

			if (StringUtils.isNotEmpty(zcyqzl)) {
				UserProfile.setZcyqzl(zcyqzl);

				// The key is the region code plus "yqzl", e.g. dqbm "A1" gives "A1yqzl".
				List<ActionItem> zcyqzlList = DictionaryCache.dictionaries
						.get(dqbm + "yqzl");

				// A missing list is created and put into the shared map, so the fill below reaches
				// later readers.
				if (zcyqzlList == null) {
					zcyqzlList = new ArrayList<ActionItem>();

					DictionaryCache.dictionaries.put(dqbm + "yqzl", zcyqzlList);
				}

				// 没有数据时，用返回的列表填充
				if (zcyqzlList.size() == 0) {
					String[] array = zcyqzl.split(",");

					for (int i = 0; i < array.length; i++) {
						// Each item uses the text for both fields and its position as the index,
						// e.g. "X,Y" gives (X,X,0) and (Y,Y,1); a list that already has items is
						// left unchanged.
						zcyqzlList.add(new ActionItem(array[i], array[i], i));
					}
				}
			}

			UserSession.save();
		} catch (Exception ex) {
			 
		}
	}
}
