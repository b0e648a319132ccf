/*
 * Sends the phone and code field values to the change-bind-phone API on click; a PhoneBindTask
 * built with a "submitting" loading text handles the reply.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.api.ApiClient;

final class ChangeSjhmSubmitClick extends ViewClickListener {
	final ChangeSjhmFragment owner;

	ChangeSjhmSubmitClick(ChangeSjhmFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		ApiClient.changeBindPhone(owner.phoneInput.getValue(),
				owner.codeInput.getValue(), new PhoneBindTask(this, owner.hostActivity, "正在提交..."));
	}
}
