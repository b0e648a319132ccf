/*
 * Receives the car model rows that LoadCarTypeTask requests and hands them to the task's fragment
 * through loadModels. The list view passed to the base class gets the loading state.
 */
package app.com.fragment;

import com.zalladex.base.net.JsonResponseCallback;
import org.json.JSONArray;
import ymz.ok619.com.view.MyListView;

final class CarTypeCallback extends JsonResponseCallback {
    final LoadCarTypeTask task;

    CarTypeCallback(LoadCarTypeTask task, MyListView listView, String message) {
        super(listView, message);
        this.task = task;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
        this.task.fragment.loadModels(arr);
    }
}
