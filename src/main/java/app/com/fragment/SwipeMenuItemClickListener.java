/*
 * Handles the unsubscribe item of DyFragment's swipe menu.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;
import com.zalladex.view.swipemenulistview.OnMenuItemClickListener;
import ymz.ok619.com.adapter.DyAdapter;
import ymz.ok619.com.bean.MsgItem;

final class SwipeMenuItemClickListener implements OnMenuItemClickListener {
    final DyFragment fragment;

    SwipeMenuItemClickListener(DyFragment dyFragment) {
        this.fragment = dyFragment;
    }

    @Override
    public final boolean onMenuItemClick(int position, int index) {
        final MsgItem item = this.fragment.adapter.getItem(position);
        switch (index) {
            case 0:
                // The type is marked unsubscribed in DyAdapter before the request is sent. On
                // error, CancelSubscribeCallback calls DyAdapter.restore to undo this. On success,
                // it clears the item's subscribed flag.
                DyAdapter.unsubscribe(item.msgType);
                ApiClient.registerPush(new CancelSubscribeCallback(this, this.fragment.hostActivity, "正在取消...", item));
                break;
            default:
                break;
        }
        return false;
    }
}
