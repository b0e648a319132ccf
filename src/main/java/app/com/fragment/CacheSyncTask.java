/*
 * Stores a server snapshot of fuel data in the local database. The first element of the reply
 * holds a "yhList" and a "cxList" array, and each row becomes a Yhjl or a Yhjlzl. Both lists are
 * saved, a cache marker for "queryYhjlList" is written for the current user, and the index
 * fragment reloads.
 */
package app.com.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.bean.gson.Yhjlzl;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.database.AppDatabase;
import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;

final class CacheSyncTask extends JsonResponseCallback {
	CacheSyncTask(CacheSyncListener owner, Context context, String message) {
		super(context, message);
		this.owner = owner;
	}

	final CacheSyncListener owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {
		try {

			JSONObject jsonObj = jsonArray.getJSONObject(0);

			JSONArray yhjlArray = jsonObj.getJSONArray("yhList");
			JSONArray yhjlzlArray = jsonObj.getJSONArray("cxList");
			// cxList is parsed first and count is then reused for yhList. A row that fails to
			// parse ends the sync before anything is saved.
			int count = yhjlzlArray.length();
			List<Yhjlzl> yhjlzllist = new ArrayList<Yhjlzl>();
			for (int i = 0; i < count; i++) {
				yhjlzllist.add(new Yhjlzl(yhjlzlArray.getJSONObject(i)));
			}

			count = yhjlArray.length();
			List<Yhjl> yhjllist = new ArrayList<Yhjl>();
			for (int i = 0; i < count; i++) {
				yhjllist.add(new Yhjl(yhjlArray.getJSONObject(i)));
			}

			AppDatabase.getInstance().saveYhjlList(yhjllist);
			AppDatabase.getInstance().saveYhjlzlList(yhjlzllist);
			// The marker is written only after both lists are saved, so an exception in either
			// save skips the marker and the reload.
			AppDatabase.getInstance().savePostCache(new ApiCache("queryYhjlList",UserSession.UserProfile.getUid(),"1"));
			owner.owner.loadData();
		} catch (Exception e) {
			// Any error goes to onError with a fixed message, and the caught exception is
			// dropped.
			onError(new Exception("缓存同步数据异常!"));
		}
	}

}
