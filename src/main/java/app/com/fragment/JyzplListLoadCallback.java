package app.com.fragment;

import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;

/**
 * 加载根据回调请求处理分页数据的回调
 */
final class JyzplListLoadCallback extends JsonResponseCallback {

    private final int position;
    final JyzplListPager parent;

    /**
     * 加载根据回调请求的回调
     *
     * @param context  回调函数上下文
     * @param message  提示消息
     * @param position 加载更多时页码
     */
    JyzplListLoadCallback(JyzplListPager parent, MyListView context, String message, int position) {
        super(context, message);
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
    }

    @Override
    public void onPageLoaded(JSONArray jsonArray, int count) {
        // The title shows the count passed with this page, for example 查看评论(12条), not the number
        // of rows loaded so far.
        parent.fragment.actionBar.setTitle("查看评论(" + count + "条)");
        // The page is set before the comments are added to the list.
        parent.fragment.listView.updatePaging(position, count);
        parent.fragment.addComments(jsonArray);
    }
}
