/*
 * On a successful delete reply, removes the same record from the local database by the "jlid" in
 * the detail fragment's infoJson, then closes that fragment; the reply body is not read.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import ymz.ok619.com.database.AppDatabase;
import com.zalladex.api.StringUtils;
import com.zalladex.base.net.JsonResponseCallback;

final class DeleteYhjlTask extends JsonResponseCallback {
	DeleteYhjlTask(DeleteYhjlListener owner, Context context, String message) {
		super(context, message);
		this.owner = owner;
	}

	final DeleteYhjlListener owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {
		// The id is read again from infoJson, not from the reply, so it is the one the request
		// used as long as infoJson has not changed.
		AppDatabase.getInstance().deleteYhjlById(StringUtils.getString(owner.owner.infoJson, "jlid"));
		owner.owner.closeFragment();
	}

}
