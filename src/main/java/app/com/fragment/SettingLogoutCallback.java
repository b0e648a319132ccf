/*
 * After the server accepts a logout, wipes the stored user profile and saves it, hides the logout
 * view, opens the login page and closes the settings fragment.
 */
package app.com.fragment;

import android.content.Context;
import android.view.View;

import org.json.JSONArray;

import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;

final class SettingLogoutCallback extends JsonResponseCallback {
	final SettingFragment owner;

	SettingLogoutCallback(SettingFragment fragment, Context context,
			String loading) {
		super(context, loading);
		this.owner = fragment;
	}

	@Override
	public final void onSuccess(JSONArray result) {
		// Runs only after the server accepts the logout. The account, push, city, selected-vehicle
		// and licence fields below are blanked and the logged-in flag is cleared.
		UserSession.UserProfile.setPassword("");
		UserSession.UserProfile.setAvatar("");
		UserSession.UserProfile.setGender("");
		UserSession.UserProfile.setToken("");
		UserSession.UserProfile.setNickname("");
		UserSession.UserProfile.setUid("");
		UserSession.UserProfile.setPhone("");
		UserSession.UserProfile.setAvatar("");
		UserSession.UserProfile.setSelectedCode("");
		UserSession.UserProfile.setCity("");
		UserSession.UserProfile.setLoggedIn(false);
		UserSession.UserProfile.setPassword("");
		UserSession.UserProfile.setPushChannelId("");
		UserSession.UserProfile.setPushUserId("");

		UserSession.UserProfile.setLicenseImage("");
		UserSession.UserProfile.setLicenseNumber("");
		UserSession.UserProfile.setLicenseResult("");
		// Saved once, after every setter above has run, so the stored profile is written with all
		// fields already cleared.
		UserSession.save();

		// Hidden so the settings page no longer offers logout once the profile is empty.
		owner.logoutView.setVisibility(View.GONE);

		// Login is opened while the settings fragment is still attached, since owner.hostActivity
		// is reached through it; the settings fragment closes only afterwards.
		owner.hostActivity.openPage(LoginFragment.class);
		owner.closeFragment();
	}
}
