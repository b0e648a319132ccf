/*
 * On click, sends the contentEdit text and the fragment's bitmap through ApiClient.submitFeedback.
 * It passes a HelpSubmitTask, built with the "正在提交..." tip, to handle the reply.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.ApiClient;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 提交反馈
 * 
 */
final class HelpSubmitListener extends ViewClickListener {
	final HelpFragment fragment;

	HelpSubmitListener(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		ApiClient.submitFeedback(fragment.contentEdit.getText().toString(),
				fragment.bitmap, new HelpSubmitTask(this, fragment.hostActivity, "正在提交..."));
	}

}
