/*
 * Receives the series rows that LoadSeriesTask requests and passes them, with the task's fragment,
 * to YhjlzlApiSelectFragment.showSeries.
 */
package app.com.fragment;

import com.zalladex.base.net.JsonResponseCallback;
import org.json.JSONArray;
import ymz.ok619.com.view.MyListView;

final class SeriesCallback extends JsonResponseCallback {
    final LoadSeriesTask task;

    SeriesCallback(LoadSeriesTask loadSeriesTask, MyListView myListView, String message) {
        super(myListView, message);
        this.task = loadSeriesTask;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
        YhjlzlApiSelectFragment.showSeries(this.task.fragment, arr);
    }
}
