/*
 * Receives the brand list that LoadBrandTask requests and passes the JSON rows, with the task's
 * fragment, to YhjlzlApiSelectFragment.showBrands.
 */
package app.com.fragment;

import com.zalladex.base.net.JsonResponseCallback;
import org.json.JSONArray;
import ymz.ok619.com.view.MyListView;

final class BrandCallback extends JsonResponseCallback {
    final LoadBrandTask task;

    BrandCallback(LoadBrandTask loadBrandTask, MyListView myListView, String message) {
        super(myListView, message);
        this.task = loadBrandTask;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
        YhjlzlApiSelectFragment.showBrands(this.task.fragment, arr);
    }
}
