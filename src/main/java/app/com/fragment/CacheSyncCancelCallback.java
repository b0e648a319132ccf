/*
 * Reacts to a chosen option for the owning YhjlIndexFragment in one of two ways: it either closes
 * the page, or it saves a cache entry and reloads the page's data.
 */
package app.com.fragment;

import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.database.AppDatabase;
import com.zalladex.api.UserSession;
import com.zalladex.base.OptionCallback;

/**
 * The outcome of this option depends on whether a cache entry was passed in.
 */
final class CacheSyncCancelCallback implements OptionCallback {


	CacheSyncCancelCallback(YhjlIndexFragment owner,ApiCache cache) {
		this.owner = owner;
		cachedRecord=cache;
	}

	private final ApiCache cachedRecord;

	final YhjlIndexFragment owner;

	@Override
	public void onOptionSelected(ActionItem actionItem) {
		// With no entry the fragment closes. Otherwise the entry is marked "1" for this user and
		// data reloads.
		if (cachedRecord == null) {
			owner.closeFragment();
		} else {
			// A new ApiCache keyed by "queryYhjlList" and the current uid is saved. The
			// cachedRecord passed in is only tested for null, and its contents are never used.
			AppDatabase.getInstance().savePostCache(new ApiCache("queryYhjlList",UserSession.UserProfile.getUid(),"1"));
			owner.loadData();
		}
	}
}
