package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.api.ApiClient;

final class SubmitJszClick extends ViewClickListener {
	final SubmitJszFragment owner;

	SubmitJszClick(SubmitJszFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		// In xsz mode nothing is uploaded. A tag-setting click is left for YhjlzlAddFragment, and
		// this fragment closes.
		if (owner.isXszMode) {
			YhjlzlAddFragment.pendingPreviewCallback = new JszTagClick(this);
			owner.closeFragment();
			return;
		}

		ApiClient.saveDrivingLicense(owner.licenseNumberInput.getValue(),
				owner.photoBitmap, new SubmitJszCallback(this, owner.hostActivity, "正在提交..."));
	}
}
