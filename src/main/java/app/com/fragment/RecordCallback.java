package app.com.fragment;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;
import com.zalladex.base.net.JsonResponseCallback;

final class RecordCallback extends JsonResponseCallback {
    private final int currentPage;
    final LoadRecordTask task;

    RecordCallback(LoadRecordTask loadRecordTask, MyListView myListView, String message, int page) {
        super(myListView, message);
        this.task = loadRecordTask;
        this.currentPage = page;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
    }

    /**
     * Paged results arrive here, not in onSuccess. The requested page and the reported total
     * are set before the rows are loaded.
     */
    @Override
    public final void onPageLoaded(JSONArray arr, int total) {
        this.task.fragment.listView.updatePaging(this.currentPage, total);
        this.task.fragment.loadQueueLog(arr);
    }
}
