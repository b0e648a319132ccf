/*
 * Stores the vehicle returned after a save in the local database and closes the add fragment. It
 * then sets the profile's clsl to the number of Yhjlzl rows for the current user and saves the
 * session.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ymz.ok619.com.bean.gson.Yhjlzl;
import ymz.ok619.com.database.AppDatabase;
import com.zalladex.api.UserSession;
import com.zalladex.base.ToastUtil;
import com.zalladex.base.net.JsonResponseCallback;

final class YhjlzlSaveTask extends JsonResponseCallback {
	YhjlzlSaveTask(YhjlzlSaveClickListener owner, Context context, String message) {
		super(context, message);
		this.owner = owner;
	}

	final YhjlzlSaveClickListener owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {
		try {
			JSONObject carJson = jsonArray.getJSONObject(0);
			Yhjlzl car = new Yhjlzl(carJson);
			AppDatabase.getInstance().saveYhjlzl(car);
			owner.owner.closeFragment();
			// The count is taken after the save, so it includes the row just stored; for example,
			// two earlier rows plus a new one set clsl to 3.
			UserSession.UserProfile.setClsl(AppDatabase.getInstance().listYhjlzl(UserSession.UserProfile.getUid()).size());
			UserSession.save();
		} catch (JSONException e) {
			// Only JSON errors are caught; they show a local-save failure toast and the fragment
			// stays open.
			ToastUtil.showToast(owner.owner.hostActivity, "本地保存失败!");
		}
	}
}
