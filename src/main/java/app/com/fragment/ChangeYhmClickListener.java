/*
 * Submits the text in the owning fragment's username field to the server, with a ChangeYhmCallback
 * that shows a progress message while the request runs.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;
import com.zalladex.api.ApiClient;

final class ChangeYhmClickListener extends ViewClickListener {
	ChangeYhmClickListener(ChangeYhmFragment owner) {
		this.owner = owner;
	}

	final ChangeYhmFragment owner;

	@Override
	public void onViewClick(View v) {
		// Sends the new username.
		ApiClient.changeUsername(owner.usernameField.getValue(),
				new ChangeYhmCallback(this, owner.hostActivity, "正在提交..."));
	}
}
