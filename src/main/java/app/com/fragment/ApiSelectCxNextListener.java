/*
 * Moves from the car-model selection fragment to the manual-entry fragment: it opens
 * YhjlApiNotFindFragment, then closes the owner.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class ApiSelectCxNextListener extends ViewClickListener {
	ApiSelectCxNextListener(YhjlzlApiSelectCxFragment owner) {
		this.owner = owner;
	}

	final YhjlzlApiSelectCxFragment owner;

	@Override
	public void onViewClick(View v) {
		owner.hostActivity.openPage(YhjlzlApiNotFindFragment.class);
		owner.closeFragment();
	}
}
