/*
 * Success handler for the registration code check. It builds the parameters for
 * RegisterStep2Fragment from the step-one inputs, opens that page, and then closes step one.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalladex.base.net.JsonResponseCallback;

final class SmsCodeCheckCallback extends JsonResponseCallback {
	/**
	 * The registerFragment and its phone and code inputs are reached through this click object.
	 */
	final RegisterNextClick registerStepListener;

	SmsCodeCheckCallback(RegisterNextClick registerStepListener,
			Context hostActivity, String message) {
        super(hostActivity, message);
		this.registerStepListener = registerStepListener;
	}

	@Override
	public final void onSuccess(JSONArray respArray) {
        try {
        	// Phone and code are read from the inputs again and passed to step two as sjhm and
        	// yzm.
        	JSONObject params = new JSONObject();
			params.put("sjhm", registerStepListener.registerFragment.phoneInput.getValue());
            params.put("yzm", registerStepListener.registerFragment.codeInput.getValue());
			registerStepListener.registerFragment.hostActivity.openPage(RegisterStep2Fragment.class, params);
			// Step one closes only after step two has been opened.
			registerStepListener.registerFragment.closeFragment();
		} catch (JSONException e) {
			// A failure while building the parameters goes to onError, and step one is not closed.
			onError(e);
		}
	}
}
