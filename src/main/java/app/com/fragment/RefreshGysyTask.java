/*
 * Loads a page of oil suppliers. Only execute(int) sends a request, and it passes that page to
 * GysyCallback so the list's paging matches the response.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;
import ymz.ok619.com.view.ActionTask;

final class RefreshGysyTask extends ActionTask {
    final GysyFragment fragment;

    RefreshGysyTask(GysyFragment gysyFragment) {
        super();
        this.fragment = gysyFragment;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void execute(int page) {
        ApiClient.queryOilSuppliers(page, new GysyCallback(this, this.fragment.listView, "加载数据...", page));
    }
}
