package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalladex.base.net.JsonResponseCallback;

/**
 * On a successful bind reply, closes the phone-number fragment. A JSON error goes to onError
 * instead.
 */
final class PhoneBindTask extends JsonResponseCallback {
	PhoneBindTask(ChangeSjhmSubmitClick owner, Context context, String str) {
		super(context, str);
		this.owner = owner;
	}

	final ChangeSjhmSubmitClick owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("sjhm", owner.owner.phoneField.getValue());
			owner.owner.closeFragment();
		} catch (JSONException e) {
			onError(e);
		}

	}

}
