package app.com.fragment;

import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;

/**
 * 加载列表数据的回调
 */
final class JyzItemYhListLoadCallback extends JsonResponseCallback {

    private final int position;
    final JyzItemYhListPager parent;

    /**
     * 加载列表数据的回调
     *
     * @param context  回调函数上下文
     * @param message  提示消息
     * @param position 加载更多时页码
     */
    JyzItemYhListLoadCallback(JyzItemYhListPager parent, MyListView context, String message, int position) {
        super(context, message);
        this.parent = parent;
        this.position = position;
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
        parent.fragment.listView.updatePaging(position, count);
        parent.fragment.addItems(jsonArray);
    }
}
