/*
 * Completes the brand and series choice. A tapped series row opens the car model page with a JSON
 * holding title, breadname and stylename, and then this picker closes.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.json.JSONObject;

import com.zalladex.view.sortlistview.ContactBean;
import ymz.ok619.com.adapter.CarItemTag;

final class SeriesItemClickListener implements OnItemClickListener {
    final YhjlzlApiSelectFragment fragment;

    SeriesItemClickListener(YhjlzlApiSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object tag = view.getTag();
        // Rows whose tag is not a CarItemTag are ignored.
        if (tag != null && (tag instanceof CarItemTag)) {
            ContactBean series = ((CarItemTag) tag).contact;
            try {
                JSONObject json = new JSONObject();
                // The title is the brand followed by the series in parentheses: "A" and "B" give
                // "A(B)". A null selectedBrand becomes "null".
                json.put("title", this.fragment.selectedBrand + "(" + series.getName() + ")");
                // LoadCarTypeTask reads breadname and stylename back from the opened fragment's
                // infoJson for its "cc" query.
                json.put("breadname", this.fragment.selectedBrand);
                json.put("stylename", series.getName());
                // The new page is opened before this picker closes. If any put throws, nothing is
                // opened and the picker stays open.
                this.fragment.hostActivity.openPage(YhjlzlApiSelectCxFragment.class, json);
                this.fragment.closeFragment();
            } catch (Exception e) {
            }
        }
    }
}
