/*
 * Requests car models with type "cc", filtered by the breadname and stylename in the fragment's
 * infoJson. SeriesItemClickListener puts these keys in the JSON that opens that fragment, and
 * CarTypeCallback gets the result.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import ymz.ok619.com.view.ActionTask;

final class LoadCarTypeTask extends ActionTask {
    final YhjlzlApiSelectCxFragment fragment;

    LoadCarTypeTask(YhjlzlApiSelectCxFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        ApiClient.queryCarModelDict("cc", StringUtils.getString(this.fragment.infoJson, "breadname"), StringUtils.getString(this.fragment.infoJson, "stylename"), new CarTypeCallback(this, this.fragment.listView, "加载车型..."));
    }
}
