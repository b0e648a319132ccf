/*
 * Click handler that opens the vehicle panel of YhjlIndexFragment by calling showPanel(true).
 */
package app.com.fragment;

import android.view.View;

/**
 * Opens the panel. YhjlzlItemClickListener closes it after a pick.
 */
final class OpenPanelClickListener implements View.OnClickListener {
	OpenPanelClickListener(YhjlIndexFragment owner) {
		this.owner = owner;
	}

	final YhjlIndexFragment owner;

	@Override
	public void onClick(View v) {
		owner.showPanel(true);

	}
}
