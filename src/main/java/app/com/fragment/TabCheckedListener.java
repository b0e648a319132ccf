/*
 * Switches the index fragment's tab host to the tab tagged with the checked button's id, then asks
 * the matching page fragment to reload its stats.
 */
package app.com.fragment;

import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	TabCheckedListener(YhjlIndexFragment owner) {
		this.owner = owner;
	}

	final YhjlIndexFragment owner;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Tabs are tagged with the radio button id as a string; for example, id 2131 selects the
		// tag "2131".
		owner.tabHost.setCurrentTabByTag(checkedId + "");
		for (int i = 0; i < owner.indicatorIds.length; i++) {
			// The position in indicatorIds is the index into fragments; a position past the end of
			// the list is skipped.
			if (checkedId == owner.indicatorIds[i]) {
				if (i < owner.fragments.size()) {
					owner.fragments.get(i).loadStats();
				}
			}
		}
	}
}
