/*
 * On click, registers with the "sjhm" and "yzm" values read from the step-two fragment's infoJson
 * plus its password, confirmation and invite code inputs; RegisterCallback, shown with a
 * registering text, handles the reply.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;

final class RegisterSubmitClick extends ViewClickListener {
	final RegisterStep2Fragment owner;

	RegisterSubmitClick(RegisterStep2Fragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		ApiClient.register(StringUtils.getString(owner.infoJson, "sjhm"), StringUtils.getString(owner.infoJson, "yzm"),
				owner.passwordInput.getValue(), owner.confirmPasswordInput.getValue(),
				owner.inviteCodeInput.getValue(), new RegisterCallback(this, owner.hostActivity, "正在注册..."));
	}
}
