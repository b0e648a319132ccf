/*
 * Handles one page of the record list: onPageLoaded updates the list's paging with this callback's
 * page and the reported total, then loads the rows.
 */
package app.com.fragment;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;

import com.zalladex.base.net.JsonResponseCallback;

final class TjlogCallback extends JsonResponseCallback {
	/**
	 * Fixed at creation, so the paging reflects the page requested rather than any page shown when
	 * the reply arrives.
	 */
	private final int page;
	final TjlogLoadListener owner;

	TjlogCallback(TjlogLoadListener loader,
			MyListView listView, String loading, int page) {
		super(listView, loading);
		this.owner = loader;
		this.page = page;
	}

	@Override
	public final void onSuccess(JSONArray result) {
	}

	@Override
	public final void onPageLoaded(JSONArray result, int total) {
		owner.owner.listView.updatePaging(page, total);
		owner.owner.loadItems(result);
	}
}
