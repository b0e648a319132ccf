/*
 * Completes a message list load for DyListFragment. onSuccess reads no rows. onFinish sets ydbz to
 * "1" on every item the adapter holds and saves them all, and a failure message is shown as a
 * toast on the host activity.
 */
package app.com.fragment;

import java.util.List;

import org.json.JSONArray;

import com.zalladex.base.ToastUtil;
import com.zalladex.base.net.JsonResponseCallback;
import ymz.ok619.com.bean.DyItem;
import ymz.ok619.com.database.AppDatabase;

final class DyListCallback extends JsonResponseCallback {
    final DyListFragment fragment;

    DyListCallback(DyListFragment dyListFragment) {
        super();
        this.fragment = dyListFragment;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
    }

    @Override
    public final void onFinish() {
        // The base finishing step runs before the items are marked and saved.
        super.onFinish();
        List<DyItem> items = this.fragment.adapter.getItems();
        for (DyItem item : items) {
            item.setYdbz("1");
        }
        AppDatabase.getInstance().saveMessages(items);
    }

    @Override
    public final void onFailure(String message) {
        ToastUtil.showToast(this.fragment.hostActivity, message);
    }
}
