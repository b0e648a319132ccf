/*
 * Refresh action for the rank fragment. It requests the ranking with a false flag, and
 * RankLoadTask fills the list view while showing a loading message.
 */
package app.com.fragment;

import ymz.ok619.com.view.ActionTask;
import com.zalladex.api.ApiClient;

final class RankRefreshListener extends ActionTask {
	RankRefreshListener(YhjlRankFragment owner) {
		this.owner = owner;
	}

	final YhjlRankFragment owner;

	@Override
	public void execute() {
		ApiClient.queryFuelRank(false, new RankLoadTask(this, owner.listView, "加载排行..."));

	}

}
