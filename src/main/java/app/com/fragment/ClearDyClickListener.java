/*
 * Clears the messages of one type. A click deletes the stored rows matching the fragment's
 * msgType, then empties the adapter's in-memory list and redraws it.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.listener.ViewClickListener;

final class ClearDyClickListener extends ViewClickListener {
    final DyListFragment fragment;

    ClearDyClickListener(DyListFragment dyListFragment) {
        super();
        this.fragment = dyListFragment;
    }

    @Override
    public final void onClick(View view) {
        AppDatabase.getInstance().deleteMessagesByType(this.fragment.msgType);
        this.fragment.adapter.getItems().clear();
        this.fragment.adapter.notifyDataSetChanged();
    }
}
