package app.com.fragment;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;

import ymz.ok619.com.view.ActionTask;

/**
 * 加载加油记录分页信息
 */
final class JyzItemYhListPager extends ActionTask {

    final JyzItemYhListFragment fragment;

    JyzItemYhListPager(JyzItemYhListFragment fragment) {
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
        // The station's fuel records are fetched for the id in infoJson, and page is passed through
        // so the callback can set the matching page.
        String stationId = StringUtils.getString(fragment.infoJson, "id");
        ApiClient.queryStationRecords(stationId, page, new JyzItemYhListLoadCallback(this, fragment.listView, "加载加油记录...", page));
    }
}
