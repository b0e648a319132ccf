package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;

/**
 * On a successful bind reply, keeps the user's new number and name in the profile, saves it and
 * closes the phone-number fragment. A JSON error goes to onError
 * instead.
 */
final class PhoneBindTask extends JsonResponseCallback {
	PhoneBindTask(ChangeSjhmSubmitClick owner, Context context, String message) {
		super(context, message);
		this.owner = owner;
	}

	final ChangeSjhmSubmitClick owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {
		try {
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			UserSession.UserProfile.setPhone(jsonObject.getString("sjhm"));
			UserSession.UserProfile.setYhm(jsonObject.getString("yhm"));
			UserSession.save();
			owner.owner.closeFragment();
		} catch (JSONException e) {
			onError(e);
		}

	}

}
