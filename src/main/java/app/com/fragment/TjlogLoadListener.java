package app.com.fragment;

import ymz.ok619.com.view.ActionTask;

import com.zalladex.api.ApiClient;

final class TjlogLoadListener extends ActionTask {
	final TjlogFragment owner;

	TjlogLoadListener(TjlogFragment fragment) {
		super();
		this.owner = fragment;
	}

	/**
	 * Does nothing. Records load only page by page, through onLoadPage.
	 */
	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadPage(int paramInt) {
		ApiClient.queryTjyhList(paramInt, new TjlogCallback(this,
				owner.listView, "加载记录...", paramInt));
	}
}
