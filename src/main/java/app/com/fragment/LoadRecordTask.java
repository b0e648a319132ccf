/*
 * Loads one page of queue log records for the id in the fragment's infoJson. The no-argument
 * execute sends nothing. execute(int) passes the page to RecordCallback, which uses it to update
 * the list's paging.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import ymz.ok619.com.view.ActionTask;

final class LoadRecordTask extends ActionTask {
    final ZhydqklogFragment fragment;

    LoadRecordTask(ZhydqklogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void execute(int page) {
        ApiClient.queryQueueLog(StringUtils.getString(this.fragment.infoJson, "id"), page, new RecordCallback(this, this.fragment.listView, "加载记录...", page));
    }
}
