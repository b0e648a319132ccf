/*
 * Callback that ignores the chosen item and opens DyFragment through the activity's self, so
 * openPage's double-open guard applies.
 */
package com.zalladex.base;

import ymz.ok619.com.bean.ActionItem;
import app.com.fragment.DyFragment;

/**
 * 打开DyFragment页面
 * 
 */
final class OpenDyListener implements OptionCallback {
	final BaseFragmentActivity activity;

	OpenDyListener(final BaseFragmentActivity a) {
		this.activity = a;
	}

	@Override
	public final void onOptionSelected(ActionItem item) {
		this.activity.self.openPage(DyFragment.class);
	}
}
