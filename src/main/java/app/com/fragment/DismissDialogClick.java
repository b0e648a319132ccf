/*
 * Closes the owning SubmitJyzAddrFragment's location dialog on click, so locationDialog must
 * already be set before this listener can fire.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class DismissDialogClick extends ViewClickListener {
	final SubmitJyzAddrFragment owner;

	DismissDialogClick(SubmitJyzAddrFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		owner.locationDialog.dismiss();
	}
}
