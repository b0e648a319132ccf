/*
 * Opens YhjlIndexFragment through the web fragment's host activity whenever any option of the fuel
 * confirm dialog is chosen, ignoring which one.
 */
package app.com.fragment;

import com.zalladex.base.OptionCallback;

import ymz.ok619.com.bean.ActionItem;

final class YhjlConfirmCallback implements OptionCallback {
	final WebPageClient owner;

	YhjlConfirmCallback(WebPageClient client) {
		this.owner = client;
	}

	@Override
	public final void onOptionSelected(ActionItem option) {
		owner.owner.hostActivity.openPage(YhjlIndexFragment.class);
	}
}
