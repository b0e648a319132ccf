package app.com.fragment;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;

import com.zalladex.base.net.JsonResponseCallback;

final class ScLoadCallback extends JsonResponseCallback {
	final ScRefreshListener owner;

	ScLoadCallback(ScRefreshListener paramRefListener,
			MyListView paramMyListView, String loading) {
		super(paramMyListView, loading);
		this.owner = paramRefListener;
	}

	@Override
	public final void onSuccess(JSONArray result) {
		// Passes the whole result array to the owning fragment's loadItems. Nothing else is read.
		owner.owner.loadItems(result);
	}
}
