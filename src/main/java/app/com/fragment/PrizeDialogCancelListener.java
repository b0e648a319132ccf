/*
 * Cancel button of the prize dialog. It closes the add-record fragment, reached through the result
 * task and the save click.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class PrizeDialogCancelListener extends ViewClickListener {
	PrizeDialogCancelListener(YhjlAddResultTask owner) {
		this.owner = owner;
	}

	final YhjlAddResultTask owner;

	@Override
	public void onViewClick(View v) {
		owner.owner.owner.closeFragment();
	}
}
