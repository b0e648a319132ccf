/*
 * Builds the second registration step: password, confirm-password and invite-code fields, plus the
 * privacy text rendered from the profile's HTML. The submit button in the action bar is handed to
 * RegisterSubmitClick with this fragment, and onClick handles nothing.
 */
package app.com.fragment;

import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.zalladex.base.BaseFragment;
import com.zalladex.api.UserSession;

import app.fuel.com.R;
import ymz.ok619.com.view.ItemEditText;

public class RegisterStep2Fragment extends BaseFragment {

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_register_02;
	}

	ItemEditText passwordInput;
	ItemEditText confirmPasswordInput;
	ItemEditText inviteCodeInput;
	private TextView privacyView;

	@Override
	public void onClick(View view) {
	}
	
	@Override
	public final void initViews() {

		this.actionBar.setRightButton(this.hostActivity.getString(R.string.register_label_submit), new RegisterSubmitClick(this));
		this.passwordInput = (ItemEditText) rootView.findViewById(R.id.register_password);
		// Replaces the field's input type with the visible-password variation, so the typed
		// password is shown as plain text.
		this.passwordInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		this.confirmPasswordInput = (ItemEditText) rootView.findViewById(R.id.register_confirm_password);
		this.inviteCodeInput = (ItemEditText) rootView.findViewById(R.id.register_invite_code);
		this.privacyView = (TextView) rootView.findViewById(R.id.register_privacy);
		// Html.fromHtml turns the profile's HTML string into styled text for the view.
		privacyView.setText(Html.fromHtml(UserSession.UserProfile.getPrivacyHtml()));
	}
}
