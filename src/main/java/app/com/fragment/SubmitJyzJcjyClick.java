package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;
import ymz.ok619.com.view.YhjlAddView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;

final class SubmitJyzJcjyClick extends ViewClickListener {
	final SubmitJyzJcjyFragment owner;

	SubmitJyzJcjyClick(SubmitJyzJcjyFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		// builds "key=value&key=value" from the filled-in items
		String values = "";
		for (YhjlAddView item : owner.itemViews) {
			// Empty values are skipped. For example, a=1, b empty and c=2 give "a=1&c=2". With
			// nothing filled, values stays empty and submitPriceCorrection rejects it unsent.
			if (StringUtils.isNotEmpty(item.getValue())) {
				if (StringUtils.isNotEmpty(values)) {
					values += "&";
				}
				values += item.getKey() + "=" + item.getValue();
			}
		}

		ApiClient.submitPriceCorrection(StringUtils.getString(owner.infoJson, "id"),
				values, owner.photoBitmap, new SubmitJyzJcjyCallback(this, owner.hostActivity, "正在提交..."));
	}
}
