/*
 * Takes the JSON array from a detail load and passes it as is to the owning JyzItemFragment's
 * addItems.
 */
package app.com.fragment;

import android.content.Context;

import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

/**
 * 加载详情内容的回调函数
 */
final class JyzItemLoadCallback extends JsonResponseCallback {

    final JyzItemFragment fragment;

    JyzItemLoadCallback(JyzItemFragment fragment, Context context, String message) {
        super(context, message);
        this.fragment = fragment;
    }

    /**
     * 加载成功
     *
     * @param jsonArray 结果数组
     */
    @Override
    public void onSuccess(JSONArray jsonArray) {
        // Nothing is checked here, so an empty array is passed on unchanged.
        fragment.addItems(jsonArray);
    }
}
