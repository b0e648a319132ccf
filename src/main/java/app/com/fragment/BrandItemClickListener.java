package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import ymz.ok619.com.adapter.BrandItemTag;

final class BrandItemClickListener implements OnItemClickListener {
    final YhjlzlApiSelectFragment fragment;

    BrandItemClickListener(YhjlzlApiSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object tag = view.getTag();
        if (tag != null && (tag instanceof BrandItemTag)) {
            // The brand name becomes selectedBrand, the value LoadSeriesTask sends with its "cx"
            // query, so it is set before reload.
            this.fragment.selectedBrand = ((BrandItemTag) tag).contact.getName();
            this.fragment.styleListView.setVisibility(View.VISIBLE);
            this.fragment.styleListView.refresh();
        }
    }
}
