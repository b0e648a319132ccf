package app.com.fragment;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;

import ymz.ok619.com.view.ActionTask;

/**
 * 加载分页数据的过程
 */
final class JyzplListPager extends ActionTask {

    final JyzplListFragment fragment;

    JyzplListPager(JyzplListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 刷新动作
     */
    @Override
    public void execute() {
    }

    /**
     * 加载动作
     *
     * @param page 页码
     */
    @Override
    public void execute(int page) {
        // Comments are fetched for the station id in infoJson, and page goes along so the
        // callback can set that page.
        String stationId = StringUtils.getString(fragment.infoJson, "id");
        ApiClient.queryStationComments(stationId, page, new JyzplListLoadCallback(this, fragment.listView, "加载评论...", page));
    }
}
