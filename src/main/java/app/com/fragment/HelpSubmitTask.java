/*
 * Callback for the feedback submission started by HelpSubmitListener. It overrides only onSuccess,
 * which closes the listener's HelpFragment; other outcomes are left to JsonResponseCallback.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

/**
 * 提交反馈
 * 
 */
final class HelpSubmitTask extends JsonResponseCallback {
	final HelpSubmitListener submitListener;

	HelpSubmitTask(HelpSubmitListener listener, Context ctx, String tip) {
		super(ctx, tip);
		submitListener = listener;
	}

	@Override
	public final void onSuccess(JSONArray data) {
		submitListener.fragment.closeFragment();
	}
}
