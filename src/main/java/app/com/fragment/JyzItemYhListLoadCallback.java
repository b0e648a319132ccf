package app.com.fragment;

import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;

/**
 * 加载列表数据的回调
 */
final class JyzItemYhListLoadCallback extends JsonResponseCallback {

    private final int page;
    final JyzItemYhListPager parent;

    /**
     * 加载列表数据的回调
     *
     * @param listView 显示加载状态的列表
     * @param message  提示消息
     * @param page     加载更多时页码
     */
    JyzItemYhListLoadCallback(JyzItemYhListPager parent, MyListView listView, String message, int page) {
        super(listView, message);
        this.parent = parent;
        this.page = page;
    }

    /**
     * Rows are only added through onPageLoaded, so this method does nothing.
     */
    @Override
    public void onSuccess(JSONArray jsonArray) {

    }

    @Override
    public void onPageLoaded(JSONArray jsonArray, int count) {
        // The page and count are set on the list before the rows are added.
        parent.fragment.listView.updatePaging(page, count);
        parent.fragment.addItems(jsonArray);
    }
}
