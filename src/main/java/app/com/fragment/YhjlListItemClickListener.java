/*
 * Opens the record detail fragment for a tapped list row and passes it the row item's JSON as a
 * string. Rows whose tag is not a YhjlViewHolder are ignored.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import ymz.ok619.com.adapter.YhjlViewHolder;

final class YhjlListItemClickListener implements AdapterView.OnItemClickListener {
	YhjlListItemClickListener(YhjlListFragment owner) {
		this.owner = owner;
	}

	final YhjlListFragment owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object tag = v.getTag();
		if (tag != null) {
			if (tag instanceof YhjlViewHolder) {
				// toString passes the record as JSON text, not as a JSONObject.
				owner.hostActivity.openPage(YhjlInfoFragment.class, ((YhjlViewHolder) tag).item.getJson().toString());
			}
		}
	}

}
