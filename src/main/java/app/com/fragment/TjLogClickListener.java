/*
 * Opens TjlogFragment through the people fragment's host activity when its view is clicked; no
 * data is passed to that page.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class TjLogClickListener extends ViewClickListener {
	final PeopleFragment peopleFragment;

	TjLogClickListener(PeopleFragment peopleFragment) {
		this.peopleFragment = peopleFragment;
	}

	@Override
	public final void onViewClick(View v) {
		peopleFragment.hostActivity.openPage(TjlogFragment.class);
	}
}
