/*
 * Shows the current user's vehicles, read from storage when a saved copy is marked complete.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.view.ActionTask;

final class LoadYhjlListTask extends ActionTask {
    final YhjlzlManaFragment fragment;

    LoadYhjlListTask(YhjlzlManaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        ApiCache cache = AppDatabase.getInstance().findPostCache("queryYhjlList", UserSession.UserProfile.getUid());
        // YhjlListCallback writes a "1" cache row for queryYhjlList and this uid after it saves.
        // If that row is missing or holds any other value, the list is fetched from the server.
        if (cache == null || !"1".equals(cache.getValue())) {
            ApiClient.queryFuelRecordList(new YhjlListCallback(this, this.fragment.hostActivity, "加载车辆..."));
        } else {
            // Otherwise the stored vehicles for this uid are shown and no request is sent.
            this.fragment.setVehicles(AppDatabase.getInstance().listYhjlzl(UserSession.UserProfile.getUid()));
        }
    }
}
