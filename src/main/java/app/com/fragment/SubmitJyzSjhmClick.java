/*
 * On click, sends the station id from infoJson, the phone input value and the photo bitmap through
 * saveSjhmTg; SubmitJyzSjhmCallback closes the page on success.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;

final class SubmitJyzSjhmClick extends ViewClickListener {
	final SubmitJyzSjhmFragment owner;

	SubmitJyzSjhmClick(SubmitJyzSjhmFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		ApiClient.saveSjhmTg(StringUtils.getString(owner.infoJson, "id"),
				owner.phoneInput.getValue(), owner.photoBitmap,
				new SubmitJyzSjhmCallback(this, owner.hostActivity, "正在提交..."));
	}
}
