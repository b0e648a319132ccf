package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import ymz.ok619.com.adapter.ListItem;
import ymz.ok619.com.adapter.ListItemAdapter;
import ymz.ok619.com.adapter.ScAdapter;
import ymz.ok619.com.adapter.ScItem;

final class StationItemClickListener implements AdapterView.OnItemClickListener {
	final ScFragment owner;

	StationItemClickListener(ScFragment paramJyzScFragment) {
		this.owner = paramJyzScFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// The row's tag carries the item holder. Rows without a tag are ignored.
		Object obj = paramView.getTag();
		if (obj != null) {
			// Both adapter kinds open the same detail fragment with the item's data. Any other
			// adapter and tag pairing does nothing.
			if ((owner.listAdapter instanceof ListItemAdapter)
					&& (obj instanceof ListItem)) {
				owner.hostActivity.openPage(JyzItemFragment.class,
						((ListItem) obj).data);
			} else {
				if (!((owner.listAdapter instanceof ScAdapter))
						|| !((obj instanceof ScItem))) {
					return;
				}
				owner.hostActivity.openPage(JyzItemFragment.class,
						((ScItem) obj).data);
			}
		}
	}
}
