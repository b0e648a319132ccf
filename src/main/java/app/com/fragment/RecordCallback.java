package app.com.fragment;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;
import com.zalladex.base.net.JsonResponseCallback;

final class RecordCallback extends JsonResponseCallback {
    private final int currentPage;
    final LoadRecordTask task;

    RecordCallback(LoadRecordTask loadRecordTask, MyListView myListView, String str, int i) {
        super(myListView, str);
        this.task = loadRecordTask;
        this.currentPage = i;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
    }

    /**
     * Paged results arrive here, not in onSuccess. The requested page and the reported page number
     * are set before the rows are loaded.
     */
    @Override
    public final void onPageLoaded(JSONArray arr, int pageNumber) {
        this.task.fragment.listView.updatePaging(this.currentPage, pageNumber);
        this.task.fragment.loadQueueLog(arr);
    }
}
