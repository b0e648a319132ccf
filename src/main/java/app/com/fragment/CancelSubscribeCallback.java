package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;
import ymz.ok619.com.adapter.DyAdapter;
import ymz.ok619.com.bean.MsgItem;

final class CancelSubscribeCallback extends JsonResponseCallback {
    private final MsgItem item;
    final SwipeMenuItemClickListener listener;

    CancelSubscribeCallback(SwipeMenuItemClickListener swipeMenuItemClickListener, Context context, String message, MsgItem msgItem) {
        super(context, message);
        this.listener = swipeMenuItemClickListener;
        this.item = msgItem;
    }

    /**
     * Undoes the DyAdapter.unsubscribe made before the request, after the base error handling has run.
     */
    @Override
    public final void onError(Throwable error) {
        super.onError(error);
        DyAdapter.restore(this.item.msgType);
    }

    @Override
    public final void onSuccess(JSONArray arr) {
        this.item.subscribed = false;
        // A missing unmsgtype is saved as "". Only an empty or unreadable array is skipped. The
        // session is still saved and the list redrawn, with the item marked unsubscribed.
        try {
            UserSession.UserProfile.setUnmsgtype(StringUtils.getString(arr.getJSONObject(0), "unmsgtype"));
        } catch (Exception e) {
        }
        UserSession.save();
        this.listener.fragment.adapter.notifyDataSetChanged();
    }
}
