/*
 * Stores the message rows from a server response and redraws DyFragment's list.
 */
package app.com.fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;
import ymz.ok619.com.bean.DyItem;
import ymz.ok619.com.database.AppDatabase;

final class LoadDyCallback extends JsonResponseCallback {
    final DyFragment fragment;

    LoadDyCallback(DyFragment dyFragment) {
        super();
        this.fragment = dyFragment;
    }

    @Override
    public final void onSuccess(JSONArray rows) {
        int length = rows.length();
        // An empty response saves nothing and leaves the list as it is.
        if (length > 0) {
            List<DyItem> messages = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                try {
                    // A row that fails to read or parse is skipped, so one bad row does not drop
                    // the others.
                    messages.add(new DyItem(rows.getJSONObject(i)));
                } catch (Exception e) {
                }
            }
            // The adapter is only notified here; the parsed list is not handed to it.
            AppDatabase.getInstance().saveMessages(messages);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
