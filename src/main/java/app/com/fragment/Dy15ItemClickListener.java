/*
 * Opens the detail page for a tapped row. The row view's Dy15ItemTag supplies its json, which the
 * host activity passes to JyzItemFragment.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import ymz.ok619.com.adapter.Dy15ItemTag;

final class Dy15ItemClickListener implements OnItemClickListener {
    final Dy15infoFragment fragment;

    Dy15ItemClickListener(Dy15infoFragment dy15infoFragment) {
        this.fragment = dy15infoFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object tag = view.getTag();
        // Views without a Dy15ItemTag open nothing.
        if (tag != null && (tag instanceof Dy15ItemTag)) {
            this.fragment.hostActivity.openPage(JyzItemFragment.class, ((Dy15ItemTag) tag).json);
        }
    }
}
