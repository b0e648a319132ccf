package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import ymz.ok619.com.adapter.YhjlViewHolder;

/**
 * Opens a record's detail view and passes the item's JSON as a string.
 */
final class YhjlListItemClickListener implements AdapterView.OnItemClickListener {
	YhjlListItemClickListener(YhjlListFragment owner) {
		this.owner = owner;
	}

	final YhjlListFragment owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object obj = v.getTag();
		// Rows without a YhjlViewHolder tag are ignored.
		if (obj != null) {
			if (obj instanceof YhjlViewHolder) {
				owner.hostActivity.openPage(YhjlInfoFragment.class, ((YhjlViewHolder) obj).item.getJson().toString());
			}
		}
	}

}
