/*
 * Opens the add-record fragment with the current record's infoJson as its argument, then closes
 * the detail fragment.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class OpenEditClickListener extends ViewClickListener {
	OpenEditClickListener(YhjlInfoFragment owner) {
		this.owner = owner;
	}

	final YhjlInfoFragment owner;

	@Override
	public void onViewClick(View v) {
		owner.hostActivity.openPage(YhjlAddFragment.class, owner.infoJson);
		owner.closeFragment();
	}
}
