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
     * @param position 当前位置
     */
    @Override
    public void execute(int position) {
        // Comments are fetched for the id in infoJson, and position is passed through so the
        // callback can set the matching page.
        String recordId = StringUtils.getString(fragment.infoJson, "id");
        ApiClient.queryStationRecords(recordId, position, new JyzItemYhListLoadCallback(this, fragment.listView, "加载加油记录...", position));
    }
}
