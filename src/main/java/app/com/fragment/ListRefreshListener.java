/*
 * Refresh action for the record list fragment; each run calls loadRecords on it.
 */
package app.com.fragment;

import ymz.ok619.com.view.ActionTask;

final class ListRefreshListener extends ActionTask {
	ListRefreshListener(YhjlListFragment owner) {
		this.owner = owner;
	}

	final YhjlListFragment owner;

	@Override
	public void execute() {
		owner.loadRecords();

	}

}
