/*
 * Handles the driving-licence save reply in onResponse, since onSuccess is empty: on success it
 * stores the entered licence number and returned result, caches the photo, saves the profile and
 * closes the page.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;
import com.zalladex.base.net.image.ImageLoader;

final class SubmitJszCallback extends JsonResponseCallback {
	final SubmitJszClick owner;

	SubmitJszCallback(SubmitJszClick submitClick,
			Context context, String loading) {
		super(context, loading);
		this.owner = submitClick;
	}

	@Override
	public final void onSuccess(JSONArray result) {
	}

	@Override
	public final void onResponse(JSONObject result) {
		// Base handling runs first; the "success" flag is then read again here.
		super.onResponse(result);
		try {
			if (result.getBoolean("success")) {
				UserSession.UserProfile.setLicenseNumber(owner.owner.licenseNumberInput.getValue());
				UserSession.UserProfile.setLicenseResult(StringUtils
						.getString(result, "result"));
				try {
					// Caches the photo under the URL resolved from the stored licence image path;
					// failures are ignored so saving and closing still happen.
					ImageLoader.getInstance().putBitmap(
							ApiClient.resolveImageUrl(UserSession.UserProfile
									.getDrivingLicenseImage()), owner.owner.photoBitmap);
				} catch (Exception e) {
				}
				UserSession.save();
				owner.owner.closeFragment();
			}
		} catch (JSONException e) {
			// A response without a boolean "success" is only logged, and the page stays open.
			e.printStackTrace();
		}
	}
}
