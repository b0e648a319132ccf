/*
 * Saves the user's vehicles and fuel records from the server and shows the vehicles. The first
 * object in the response holds yhList with records and cxList with vehicles. Both arrays are
 * parsed completely before anything is saved, and then the queryYhjlList cache flag is set so
 * LoadYhjlListTask reads from storage next time.
 */
package app.com.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.bean.gson.Yhjlzl;
import ymz.ok619.com.database.AppDatabase;

final class YhjlListCallback extends JsonResponseCallback {
    final LoadYhjlListTask task;

    YhjlListCallback(LoadYhjlListTask loadYhjlListTask, Context context, String message) {
        super(context, message);
        this.task = loadYhjlListTask;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
        try {
            // An empty response, a missing array or a bad element throws before any save, so
            // storage and the cache flag stay unchanged.
            JSONObject data = arr.getJSONObject(0);
            JSONArray yhList = data.getJSONArray("yhList");
            JSONArray cxList = data.getJSONArray("cxList");
            int length = cxList.length();
            List<Yhjlzl> vehicles = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject item = cxList.getJSONObject(i);
                vehicles.add(new Yhjlzl(item));
            }
            length = yhList.length();
            List<Yhjl> records = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject item = yhList.getJSONObject(i);
                records.add(new Yhjl(item));
            }
            AppDatabase.getInstance().saveYhjlList(records);
            AppDatabase.getInstance().saveYhjlzlList(vehicles);
            // The flag is written only after both lists have been saved.
            AppDatabase.getInstance().savePostCache(new ApiCache("queryYhjlList", UserSession.UserProfile.getUid(), "1"));
            // The list shown is read back from storage for this uid, not taken from the parsed
            // list.
            this.task.fragment.setVehicles(AppDatabase.getInstance().listYhjlzl(UserSession.UserProfile.getUid()));
        } catch (Exception e) {
            // Every exception in this block is reported through onError with one fixed message.
            onError(new Exception("存储数据异常!"));
        }
    }
}
