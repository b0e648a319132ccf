/*
 * Option callback on the index fragment. When its menu item is chosen, it requests the fuel record
 * list and passes the reply to a CacheSyncTask that shows a progress message.
 */
package app.com.fragment;

import ymz.ok619.com.bean.ActionItem;
import com.zalladex.api.ApiClient;
import com.zalladex.base.OptionCallback;

final class CacheSyncListener implements OptionCallback {

	CacheSyncListener(YhjlIndexFragment owner) {
		this.owner = owner;
	}

	final YhjlIndexFragment owner;

	@Override
	public void onOptionSelected(ActionItem actionItem) {
		ApiClient.queryFuelRecordList(new CacheSyncTask(this, owner.hostActivity, "油耗同步中..."));
	}
}
