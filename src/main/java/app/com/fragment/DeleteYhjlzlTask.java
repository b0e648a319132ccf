/*
 * Success handler for the vehicle delete request. It reaches the YhjlzlAddFragment through the
 * listener that sent the request.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import ymz.ok619.com.database.AppDatabase;
import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;

final class DeleteYhjlzlTask extends JsonResponseCallback {
	DeleteYhjlzlTask(DeleteYhjlzlListener owner, Context context, String message) {
		super(context, message);
		this.owner = owner;
	}

	final DeleteYhjlzlListener owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {
		// Removes the vehicle, then its fuel records, for the current user and carCode.
		AppDatabase.getInstance().deleteYhjlzl(UserSession.UserProfile.getUid(), owner.owner.carCode);
		AppDatabase.getInstance().deleteYhjl(UserSession.UserProfile.getUid(), owner.owner.carCode);
		owner.owner.closeFragment();
	}

}
