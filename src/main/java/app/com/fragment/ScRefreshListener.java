/*
 * Each execute call runs the favourite-stations query, with a fresh ScLoadCallback feeding the
 * result back into the ScFragment's list.
 */
package app.com.fragment;

import ymz.ok619.com.view.ActionTask;

import com.zalladex.api.ApiClient;

final class ScRefreshListener extends ActionTask {
	final ScFragment owner;

	ScRefreshListener(ScFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void execute() {
		ApiClient.queryFavoriteStations(new ScLoadCallback(this,
				owner.listView, "加载收藏..."));
	}
}
