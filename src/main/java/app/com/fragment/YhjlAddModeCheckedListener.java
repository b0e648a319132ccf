/*
 * Switches YhjlAddFragment's form between its two add types whenever the radio selection changes.
 */
package app.com.fragment;

import android.view.View;
import android.widget.RadioGroup;

import app.fuel.com.R;

/**
 * Remark and photo views are shown only for the second add type. Any other id leaves visibility as
 * it is.
 */
final class YhjlAddModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	YhjlAddModeCheckedListener(YhjlAddFragment owner) {
		this.owner = owner;
	}

	final YhjlAddFragment owner;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.addTypeRadio1:
				// The first type hides both views. Nothing here clears their contents, so
				// switching back shows what was entered before.
				owner.remarkText.setVisibility(View.GONE);
				owner.photoView.setVisibility(View.GONE);
				break;
			case R.id.addTypeRadio2:
				owner.remarkText.setVisibility(View.VISIBLE);
				owner.photoView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
}
