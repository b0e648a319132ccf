package app.com.fragment;

import android.view.View;

/**
 * Opens the panel. YhjlItemClickListener closes it after a pick.
 */
final class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(YhjlIndexFragment owner) {
		this.owner = owner;
	}

	final YhjlIndexFragment owner;

	@Override
	public void onClick(View v) {
		owner.showPanel(true);

	}
}
