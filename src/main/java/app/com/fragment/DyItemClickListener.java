/*
 * Opens a subscription's message list. The tapped item is copied into a JSONObject with title,
 * msgtype, ico and num keys, and that object becomes DyListFragment's argument.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.json.JSONObject;

import ymz.ok619.com.bean.MsgItem;

final class DyItemClickListener implements OnItemClickListener {
    final DyFragment fragment;

    DyItemClickListener(DyFragment dyFragment) {
        this.fragment = dyFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is taken from the adapter by position, not from the view tag.
        MsgItem msgItem = this.fragment.adapter.getItem(position);
        JSONObject json = new JSONObject();
        try {
            json.put("title", msgItem.title);
            json.put("msgtype", msgItem.msgType);
            json.put("ico", msgItem.icon);
            json.put("num", msgItem.count);
            // If any put throws, the page is not opened and the exception is dropped.
            this.fragment.hostActivity.openPage(DyListFragment.class, json);
        } catch (Exception e) {
        }
    }
}
