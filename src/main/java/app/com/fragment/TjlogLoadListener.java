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
	 * Does nothing. Records load only page by page, through execute(int).
	 */
	@Override
	public final void execute() {
	}

	@Override
	public final void execute(int page) {
		ApiClient.queryTjyhList(page, new TjlogCallback(this,
				owner.listView, "加载记录...", page));
	}
}
