/*
 * Handles one page of a station's comment list. onPageLoaded puts the total count in the title,
 * records page and count on the list view for paging, and appends the comments. onSuccess is left
 * empty.
 */
package app.com.fragment;

import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;

/**
 * 加载根据回调请求处理分页数据的回调
 */
final class JyzplListLoadCallback extends JsonResponseCallback {

    private final int page;
    final JyzplListPager parent;

    /**
     * 加载根据回调请求的回调
     *
     * @param listView 显示加载状态的列表
     * @param message  提示消息
     * @param page     加载更多时页码
     */
    JyzplListLoadCallback(JyzplListPager parent, MyListView listView, String message, int page) {
        super(listView, message);
        this.parent = parent;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
    }

    @Override
    public void onPageLoaded(JSONArray jsonArray, int count) {
        // The title uses the total count from the reply, such as 查看评论(12条), not the number of rows
        // in this page.
        parent.fragment.actionBar.setTitle("查看评论(" + count + "条)");
        parent.fragment.listView.updatePaging(page, count);
        parent.fragment.addComments(jsonArray);
    }
}
