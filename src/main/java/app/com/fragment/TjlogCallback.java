package app.com.fragment;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;

import com.zalladex.base.net.JsonResponseCallback;

final class TjlogCallback extends JsonResponseCallback {
	/**
	 * The requested page, kept so the paging state can be updated when this response arrives.
	 */
	private final int page;
	final TjlogLoadListener owner;

	TjlogCallback(TjlogLoadListener paramRefListener,
			MyListView paramMyListView, String loading, int paramInt) {
		super(paramMyListView, loading);
		this.owner = paramRefListener;
		this.page = paramInt;
	}

	/**
	 * Empty. List results arrive through onPageLoaded instead.
	 */
	@Override
	public final void onSuccess(JSONArray result) {
	}

	@Override
	public final void onPageLoaded(JSONArray result, int paramInt) {
		// Paging is updated before the items load, using the requested page and the value the base
		// class passes.
		owner.owner.listView.updatePaging(page, paramInt);
		owner.owner.loadItems(result);
	}
}
