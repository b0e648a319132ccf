/*
 * Opens JyzItemFragment with the tapped row's data; which tag class is read depends on whether the
 * ScFragment's adapter is a ListItemAdapter or a ScAdapter.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import ymz.ok619.com.adapter.ListItem;
import ymz.ok619.com.adapter.ListItemAdapter;
import ymz.ok619.com.adapter.ScAdapter;
import ymz.ok619.com.adapter.ScItem;

final class StationItemClickListener implements AdapterView.OnItemClickListener {
	final ScFragment owner;

	StationItemClickListener(ScFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Object tag = view.getTag();
		// Rows without a tag do nothing.
		if (tag != null) {
			if ((owner.listAdapter instanceof ListItemAdapter)
					&& (tag instanceof ListItem)) {
				owner.hostActivity.openPage(JyzItemFragment.class,
						((ListItem) tag).data);
			} else {
				// A tag that doesn't match the adapter, for example a ScItem under a
				// ListItemAdapter, opens nothing.
				if (!((owner.listAdapter instanceof ScAdapter))
						|| !((tag instanceof ScItem))) {
					return;
				}
				owner.hostActivity.openPage(JyzItemFragment.class,
						((ScItem) tag).data);
			}
		}
	}
}
