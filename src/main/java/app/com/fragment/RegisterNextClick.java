/*
 * Handles the next-step click on registration step one. It reads the phone and code inputs of
 * RegisterStep1Fragment at click time and passes itself to the callback, which reads the same
 * inputs again.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.ApiClient;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * Checks the entered code against the entered phone number. SmsCodeCheckCallback moves on to
 * step two if it passes.
 */
final class RegisterNextClick extends ViewClickListener {
	/**
	 * Package-visible so SmsCodeCheckCallback can reach the fragment's inputs and close the page.
	 */
	final RegisterStep1Fragment registerFragment;

	RegisterNextClick(
			RegisterStep1Fragment registerFragment) {
		this.registerFragment = registerFragment;
	}

	@Override
	public final void onViewClick(View v) {
		String type = "1";
		ApiClient.checkSmsCode(type, registerFragment.phoneInput.getValue(), registerFragment.codeInput.getValue(), 
				new SmsCodeCheckCallback(this, registerFragment.hostActivity, "正在提交..."));
	}
}
