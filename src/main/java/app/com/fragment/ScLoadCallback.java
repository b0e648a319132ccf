/*
 * Receives the favourite-stations query result and passes the array straight to
 * ScFragment.loadItems; the list view and loading text go to the base callback.
 */
package app.com.fragment;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;

import com.zalladex.base.net.JsonResponseCallback;

final class ScLoadCallback extends JsonResponseCallback {
	final ScRefreshListener owner;

	ScLoadCallback(ScRefreshListener refreshListener,
			MyListView listView, String loading) {
		super(listView, loading);
		this.owner = refreshListener;
	}

	@Override
	public final void onSuccess(JSONArray result) {
		owner.owner.loadItems(result);
	}
}
