/*
 * Opens a JyzItemFragment for a tapped ranking row and passes it the item held by the row's
 * RankViewHolder tag.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import ymz.ok619.com.adapter.RankAdapter;
import ymz.ok619.com.adapter.RankViewHolder;

final class RankItemClickListener implements AdapterView.OnItemClickListener {
	RankItemClickListener(YhjlRankFragment owner) {
		this.owner = owner;
	}

	final YhjlRankFragment owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object tag = v.getTag();
		if (tag != null) {
			// Nothing opens unless the fragment's adapter is a RankAdapter and the row tag is a
			// RankViewHolder; rows without a tag are ignored.
			if (owner.adapter instanceof RankAdapter && tag instanceof RankViewHolder) {
				owner.hostActivity.openPage(JyzItemFragment.class, ((RankViewHolder) tag).item);
			}
		}
	}
}
