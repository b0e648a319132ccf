/*
 * Confirm button of the prize dialog. It switches the add-record fragment three owners up into
 * activity mode: it sets a new title, checks the second add-type radio, hides the mode group and
 * clicks the photo view.
 */
package app.com.fragment;

import android.view.View;

import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;

final class JoinActivityClickListener extends ViewClickListener {
	JoinActivityClickListener(YhjlAddResultTask owner) {
		this.owner = owner;
	}

	final YhjlAddResultTask owner;

	@Override
	public void onViewClick(View v) {
		owner.owner.owner.actionBar.setTitle("参加活动");
		owner.owner.owner.modeGroup.check(R.id.addTypeRadio2);
		owner.owner.owner.modeGroup.setVisibility(View.GONE);
		// performClick runs the photo view's own click handler, as a tap would.
		owner.owner.owner.photoView.performClick();
	}
}
