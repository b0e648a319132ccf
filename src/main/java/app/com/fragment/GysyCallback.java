package app.com.fragment;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;
import ymz.ok619.com.view.MyListView;

final class GysyCallback extends JsonResponseCallback {
    private final int currentPage;
    final RefreshGysyTask task;

    GysyCallback(RefreshGysyTask refreshGysyTask, MyListView myListView, String message, int page) {
        super(myListView, message);
        this.task = refreshGysyTask;
        this.currentPage = page;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
    }

    /**
     * Sets the requested page and the response's total on the list before the rows are
     * shown. onSuccess is unused.
     */
    @Override
    public final void onPageLoaded(JSONArray arr, int total) {
        this.task.fragment.listView.updatePaging(this.currentPage, total);
        this.task.fragment.showData(arr);
    }
}
