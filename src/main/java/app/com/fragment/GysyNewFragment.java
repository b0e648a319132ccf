/*
 * Shows one entry from an oil-supplier query in a detail panel rather than a list. initViews
 * connects the radio group to GysyNewCheckListener, shows the session count, finds the detail
 * views and calls ApiClient.queryOilSuppliers with argument 1 and a GysyNewCallback. showFirst
 * stores the array and filters it by the checked radio button. It fills the text views from the
 * first remaining item, which also replaces infoJson. If nothing remains, the panel is hidden.
 */
package app.com.fragment;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;

public class GysyNewFragment extends BaseFragment implements LayoutPage {

    public TextView unitNameText;
    public TextView updateDateText;
    public TextView conditionsText;
    public TextView priceText;
    public TextView phoneText;
    private RadioGroup filterGroup;
    private TextView countText;
    JSONArray data;
    ImageView imageView;
    private View detailClickView;
    private View detailLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.gysy_new;
    }

    @Override
    public final void initViews() {
        filterGroup = (RadioGroup) rootView.findViewById(R.id.filterGroup);
        filterGroup.setOnCheckedChangeListener(new GysyNewCheckListener(this));
        countText = (TextView) rootView.findViewById(R.id.countText);
        countText.setText(UserSession.UserProfile.getCount() + "");

        unitNameText = (TextView) rootView.findViewById(R.id.unitNameText);
        updateDateText = (TextView) rootView.findViewById(R.id.updateDateText);
        conditionsText = (TextView) rootView.findViewById(R.id.conditionsText);
        priceText = (TextView) rootView.findViewById(R.id.priceText);
        phoneText = (TextView) rootView.findViewById(R.id.phoneText);
        detailClickView = rootView.findViewById(R.id.detailClickView);
        detailLayout = rootView.findViewById(R.id.detailLayout);
        imageView = (ImageView) rootView.findViewById(R.id.supplierImage);

        ApiClient.queryOilSuppliers(1, new GysyNewCallback(this, hostActivity, "加载数据..."));
    }


    public final void showFirst(JSONArray data) {
        this.data = data;
        // Matching items are collected in a local list, and only its first element is displayed.
        List<JSONObject> items = new ArrayList<>();
        JSONObject item;
        int size = data.length();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                try {
                    item = data.getJSONObject(i);
                    // With skill2 checked, items whose type is "1" are dropped. For example, types
                    // [1,2] with skill2 checked make the type-2 item the one shown; with any other
                    // choice the type-1 item is shown.
                    if (filterGroup.getCheckedRadioButtonId() == R.id.skill2 && "1".equals(StringUtils.getString(item, "type"))) {
                        continue;
                    }
                    items.add(item);
                } catch (JSONException e) {
                }
            }
        }
        if (items.size() > 0) {
            detailLayout.setVisibility(View.VISIBLE);
            // Overwrites the fragment's infoJson with the chosen item, so any code reading
            // infoJson afterwards gets this supplier instead of the value the fragment was opened
            // with.
            infoJson = items.get(0);
            unitNameText.setText(StringUtils.getString(infoJson, "unitname"));
            // Html.fromHtml renders the label in a colored font ahead of the date, and the date
            // string is inserted into the markup as-is.
            updateDateText.setText(Html.fromHtml("<font color='#FDA231'>校对时间:</font>" + StringUtils.getString(infoJson, "updatedate")));
            conditionsText.setText(StringUtils.getString(infoJson, "conditions"));
            priceText.setText(StringUtils.getString(infoJson, "price"));
            phoneText.setText(StringUtils.getString(infoJson, "sjhm"));

            // A new GysyDialListener is set on every non-empty call and replaces the previous
            // listener.
            detailClickView.setOnClickListener(new GysyDialListener(this));
        } else {
            // Only hides the panel; the text views keep whatever values they last held.
            detailLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
