/*
 * Header plus paged list for the record passed in infoJson. initViews adds an action-bar button
 * handled by JyzItemYhListRefuelClick and fills the brand icon, name, default price and average
 * consumption from infoJson. It then sets JyzItemYhListPager as the list loader and refreshes.
 * addItems appends each object of a returned page to the adapter.
 */
package app.com.fragment;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;

import app.fuel.com.R;
import ymz.ok619.com.adapter.JyzItemYhAdapter;
import ymz.ok619.com.view.MyListView;

public class JyzItemYhListFragment extends BaseFragment {

    MyListView listView;
    private JyzItemYhAdapter adapter;
    public TextView nameText;
    public TextView ecoText;
    public TextView priceText;
    public ImageView brandIcon;

    @Override
    public final int getLayoutId() {
        return R.layout.jyz_item_yh_list;
    }

    @Override
    public final void initViews() {
        actionBar.setRightButton(hostActivity.getString(R.string.action_refuel_here), new JyzItemYhListRefuelClick(this));
        brandIcon = (ImageView) rootView.findViewById(R.id.brandIcon);
        nameText = (TextView) rootView.findViewById(R.id.nameText);
        ecoText = (TextView) rootView.findViewById(R.id.ecoText);
        priceText = (TextView) rootView.findViewById(R.id.defPriceText);

        double price = StringUtils.getDouble(infoJson, "defprice");
        // Values below 1, including a missing 0, show the placeholder text. For example, 7.35 is
        // formatted with StringUtils.formatNumber and wrapped in the currency sign and unit, while
        // 0.5 shows the placeholder.
        priceText.setText(price < 1 ? "暂无" : "￥" + StringUtils.formatNumber(price) + "元");

        double eco = StringUtils.getDouble(infoJson, "pjyh");
        // Zero or negative averages show the placeholder; any positive value is formatted and
        // followed by the L/100km unit.
        ecoText.setText(Html.fromHtml(eco <= 0 ? "暂无" : StringUtils.formatNumber(eco) + "L/100km"));

        listView = (MyListView) rootView.findViewById(R.id.xlistView);
        adapter = new JyzItemYhAdapter(hostActivity);
        listView.setListAdapter(adapter);
        // The loader is only registered here; the list loads when refresh is called at the end,
        // after the brand and name are set.
        listView.setLoader("此加油站暂无加油记录!", new JyzItemYhListPager(this), true);

        brandIcon.setImageResource(StringUtils.getBrandIcon(StringUtils.getString(infoJson, "brand")));
        nameText.setText(StringUtils.getString(infoJson, "name"));

        listView.refresh();
    }

    public final void addItems(JSONArray items){
        int size = items.length();
        // An empty page leaves the adapter untouched and skips the notify. Otherwise items are
        // appended and never cleared, so pages build up. An entry that is not an object is
        // skipped.
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                try {
                    adapter.getItems().add(items.getJSONObject(i));
                } catch (JSONException e) {
                }
            }
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onClick(View v) {

    }
}
