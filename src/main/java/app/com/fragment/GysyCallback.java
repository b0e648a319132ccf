package app.com.fragment;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;
import ymz.ok619.com.view.MyListView;

final class GysyCallback extends JsonResponseCallback {
    private final int currentPage;
    final RefreshGysyTask task;

    GysyCallback(RefreshGysyTask refreshGysyTask, MyListView myListView, String str, int i) {
        super(myListView, str);
        this.task = refreshGysyTask;
        this.currentPage = i;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
    }

    /**
     * Sets the requested page and the response's page number on the list before the rows are
     * shown. onSuccess is unused.
     */
    @Override
    public final void onPageLoaded(JSONArray arr, int pageNumber) {
        this.task.fragment.listView.updatePaging(this.currentPage, pageNumber);
        this.task.fragment.showData(arr);
    }
}
