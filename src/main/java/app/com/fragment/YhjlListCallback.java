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

    YhjlListCallback(LoadYhjlListTask loadYhjlListTask, Context context, String str) {
        super(context, str);
        this.task = loadYhjlListTask;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
        try {
            // Expects one object holding both yhList and cxList. A missing key or an empty array
            // throws and is reported as a storage error.
            JSONObject data = arr.getJSONObject(0);
            JSONArray yhList = data.getJSONArray("yhList");
            JSONArray cxList = data.getJSONArray("cxList");
            int length = cxList.length();
            List<Yhjlzl> arrayList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject item = cxList.getJSONObject(i);
                arrayList.add(new Yhjlzl(item));
            }
            length = yhList.length();
            List<Yhjl> arrayList2 = new ArrayList<>();
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject item = yhList.getJSONObject(i2);
                arrayList2.add(new Yhjl(item));
            }
            // Both lists are saved before the "1" flag, so a failure part-way leaves the flag
            // unset and the next load queries again.
            AppDatabase.getInstance().saveYhjlList(arrayList2);
            AppDatabase.getInstance().saveYhjlzlList(arrayList);
            AppDatabase appDatabase = AppDatabase.getInstance();
            String str = UserSession.UserProfile.getUid();
            appDatabase.savePostCache(new ApiCache("queryYhjlList", str, "1"));
            // Shows what was stored rather than the parsed list.
            this.task.fragment.setVehicles(AppDatabase.getInstance().listYhjlzl(UserSession.UserProfile.getUid()));
        } catch (Exception e) {
            onError(new Exception("存储数据异常!"));
        }
    }
}
