/*
 * Opens YhjlRankFragment from the index fragment; the index fragment itself is not closed.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class OpenRankClickListener extends ViewClickListener {
	OpenRankClickListener(YhjlIndexFragment owner) {
		this.owner = owner;
	}

	final YhjlIndexFragment owner;

	@Override
	public void onViewClick(View v) {
		owner.hostActivity.openPage(YhjlRankFragment.class);

	}
}
