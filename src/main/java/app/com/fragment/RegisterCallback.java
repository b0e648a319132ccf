/*
 * Handles a successful register reply by saving the first object of the result array as the user
 * info, then closing the login page if one is open and the register step-two page.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import com.zalladex.base.net.JsonResponseCallback;

final class RegisterCallback extends JsonResponseCallback {
	final RegisterSubmitClick owner;

	RegisterCallback(RegisterSubmitClick submitClick,
			Context context, String loading) {
		super(context, loading);
		this.owner = submitClick;
	}

	@Override
	public final void onSuccess(JSONArray result) {
		try {
			LoginFragment.saveUserInfo(result.getJSONObject(0));
			if (LoginFragment.instance != null) {
				LoginFragment.instance.closeFragment();
			}
			owner.owner.closeFragment();
		} catch (JSONException e) {
			// A reply with no object at index 0 goes to the base onError path, and no page is
			// closed.
			onError(e);
		}
	}
}
