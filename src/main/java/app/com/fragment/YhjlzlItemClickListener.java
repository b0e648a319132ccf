/*
 * Handles a row click in the vehicle panel. It reads the clicked row's view tag rather than the
 * adapter position, so a row is acted on only if its tag is a YhjlzlViewHolder.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import ymz.ok619.com.adapter.YhjlzlViewHolder;
import ymz.ok619.com.bean.gson.Yhjlzl;
import com.zalladex.api.UserSession;

/**
 * Picking a vehicle in the panel makes it the session's current car. It also retitles the bar and
 * reloads stats for the checked tab.
 */
final class YhjlzlItemClickListener implements AdapterView.OnItemClickListener {
	YhjlzlItemClickListener(YhjlIndexFragment owner) {
		this.owner = owner;
	}

	final YhjlIndexFragment owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object tag = view.getTag();
		if (tag != null) {
			// Rows without a YhjlzlViewHolder tag are ignored and leave the panel open.
			if (tag instanceof YhjlzlViewHolder) {
				Yhjlzl vehicle = ((YhjlzlViewHolder) tag).item;
				// The code is stored before the stats reload, so it is already set when loadStats
				// runs.
				UserSession.UserProfile.setSelectedCode(vehicle.getCode());
				owner.actionBar.setTitle(vehicle.getName() + "▼");
				// indicatorIds and fragments are matched by index: the position of the checked
				// radio id picks the child page to reload. Example: if the second id is checked,
				// fragments.get(1).loadStats() runs, provided fragments holds at least two
				// entries.
				for (int i = 0; i < owner.indicatorIds.length; i++) {
					if (owner.radioGroup.getCheckedRadioButtonId() == owner.indicatorIds[i]) {
						if (i < owner.fragments.size()) {
							owner.fragments.get(i).loadStats();
						}
					}
				}
				// The panel closes only after a valid vehicle row.
				owner.showPanel(false);
			}
		}
	}
}
