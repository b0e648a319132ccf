/*
 * Requests the brand dictionary with type "pp" and empty brand and series filters. BrandCallback
 * receives the rows, and the brand list view shows the loading state.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;
import ymz.ok619.com.view.ActionTask;

final class LoadBrandTask extends ActionTask {
    final YhjlzlApiSelectFragment fragment;

    LoadBrandTask(YhjlzlApiSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        ApiClient.queryCarModelDict("pp", "", "", new BrandCallback(this, this.fragment.brandListView, "加载品牌..."));
    }
}
