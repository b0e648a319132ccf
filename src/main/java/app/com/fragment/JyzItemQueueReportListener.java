/*
 * Sends the queue status chosen in JyzItemFragment's report dialog to the server.
 * JyzItemSubmitTask handles the reply.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.base.OptionCallback;

import ymz.ok619.com.bean.ActionItem;

final class JyzItemQueueReportListener implements OptionCallback {
	/**
	 * This page supplies the station id from its infoJson and the hostActivity used for the
	 * progress message.
	 */
	final JyzItemFragment fragment;

	JyzItemQueueReportListener(JyzItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onOptionSelected(ActionItem actionItem) {
		// Sends the station id from infoJson and the value of the chosen option.
		ApiClient.saveQueueReport(StringUtils.getString(fragment.infoJson, "id"), actionItem.code, new JyzItemSubmitTask(this,
				fragment.hostActivity, "正在提交..."));
	}

}
