package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;
import com.zalladex.api.ApiClient;
import com.zalladex.base.net.ResponseCallback;

final class ChangeYhmClickListener extends ViewClickListener {
	ChangeYhmClickListener(ChangeYhmFragment owner) {
		this.owner = owner;
	}

	final ChangeYhmFragment owner;

	@Override
	public void onViewClick(View v) {
		// Sends the new username. ChangeYhmCallback is cast to ResponseCallback for this call.
		ApiClient.changeUsername(owner.usernameField.getValue(),
				(ResponseCallback) new ChangeYhmCallback(this, owner.hostActivity, "正在提交..."));
	}
}
