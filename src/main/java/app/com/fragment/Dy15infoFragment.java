/*
 * Detail screen for the item passed in infoJson. initViews loads its image and title, then sets up
 * a list with a RefreshDy15Task loader and a Dy15ItemClickListener for item taps, and triggers a
 * refresh. loadList does not fetch anything; it copies the entries of infoJson's "list" array into
 * the adapter and notifies it.
 */
package app.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;

import app.fuel.com.R;
import ymz.ok619.com.adapter.Dy15Adapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.MyListView;

public class Dy15infoFragment extends BaseFragment implements LayoutPage {
    private MyListView listView;
    private Dy15Adapter adapter;
    private ImageView imageView;
    private TextView titleText;

    @Override
    public final int getLayoutId() {
        return R.layout.dy15_info;
    }

    @Override
    public final void initViews() {
        imageView = (ImageView) rootView.findViewById(R.id.image);
        ApiClient.loadImage(StringUtils.getString(infoJson, "img"), imageView);
        titleText = (TextView) rootView.findViewById(R.id.titleText);
        titleText.setText(StringUtils.getString(infoJson, "title"));

        listView = (MyListView) rootView.findViewById(R.id.xlistView);
        adapter = new Dy15Adapter(hostActivity);
        listView.setListAdapter(adapter);
        listView.setLoader("无关联加油站信息!", new RefreshDy15Task(this));
        listView.setItemClickListener(new Dy15ItemClickListener(this));
        listView.refresh();

    }

    @Override
    public void onClick(View v) {

    }

    public final void loadList() {
        try {
            // getJSONArray throws JSONException when "list" is missing or is not an array. The
            // exception is caught and printed, and the adapter is still notified below.
            JSONArray items = infoJson.getJSONArray("list");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    // Items are appended without clearing first, so a second call to loadList
                    // would show each entry twice.
                    adapter.getItems().add(items.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
