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
		Object object = view.getTag();
		if (object != null) {
			// Rows without a YhjlzlViewHolder tag are ignored and leave the panel open.
			if (object instanceof YhjlzlViewHolder) {
				Yhjlzl temp = ((YhjlzlViewHolder) object).item;
				UserSession.UserProfile.setSelectedCode(temp.getCode());
				owner.actionBar.setTitle(temp.getName() + "▼");
				for (int i = 0; i < owner.indicatorIds.length; i++) {
					if (owner.radioGroup.getCheckedRadioButtonId() == owner.indicatorIds[i]) {
						if (i < owner.fragments.size()) {
							((YhjlIndexItemFragment) owner.fragments.get(i)).loadStats();
						}
					}
				}
				// The panel closes only after a valid vehicle row.
				owner.showPanel(false);
			}
		}
	}
}
