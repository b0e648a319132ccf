/*
 * Loads the series of the brand that BrandItemClickListener stored in selectedBrand.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;
import ymz.ok619.com.view.ActionTask;

final class LoadSeriesTask extends ActionTask {
    final YhjlzlApiSelectFragment fragment;

    LoadSeriesTask(YhjlzlApiSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        // The old series are cleared and redrawn before the request, so the previous brand's rows
        // are not shown while the new list loads.
        this.fragment.styleAdapter.getItems().clear();
        this.fragment.styleAdapter.notifyDataSetChanged();
        ApiClient.queryCarModelDict("cx", this.fragment.selectedBrand, "", new SeriesCallback(this, this.fragment.styleListView, "加载车系..."));
    }
}
