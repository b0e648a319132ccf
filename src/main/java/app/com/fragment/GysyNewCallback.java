package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

final class GysyNewCallback extends JsonResponseCallback {
    final GysyNewFragment fragment;

    GysyNewCallback(GysyNewFragment gysyNewFragment, Context context, String message) {
        super(context, message);
        this.fragment = gysyNewFragment;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
    }

    /**
     * Only the paged callback is used. The total is ignored and the rows go to showFirst.
     */
    @Override
    public final void onPageLoaded(JSONArray arr, int total) {
        this.fragment.showFirst(arr);
    }
}
