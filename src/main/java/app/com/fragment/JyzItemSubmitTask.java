/*
 * Callback that keeps the JyzItemQueueReportListener it was built with. Its onSuccess is empty, so
 * a successful reply changes nothing here.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

final class JyzItemSubmitTask extends JsonResponseCallback {
	final JyzItemQueueReportListener listener;

	JyzItemSubmitTask(JyzItemQueueReportListener listener, Context ctx, String tip) {
		super(ctx, tip);
		this.listener = listener;
	}

	@Override
	public final void onSuccess(JSONArray data) {
	}

}
