/*
 * Filtered list screen. initViews binds a GysyAdapter to a MyListView loaded by RefreshGysyTask,
 * connects the radio group to GysyCheckListener and shows the session count. showData keeps the
 * latest array in the package-visible data field and rebuilds the adapter's items from it,
 * applying whichever radio button is currently checked.
 */
package app.com.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.GysyAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.MyListView;

public class GysyFragment extends BaseFragment implements LayoutPage {
    MyListView listView;
    private GysyAdapter adapter;
    private RadioGroup filterGroup;
    private TextView countText;
    JSONArray data;

    @Override
    public final int getLayoutId() {
        return R.layout.gysy_list;
    }

    @Override
    public final void initViews() {
        listView = (MyListView) rootView.findViewById(R.id.xlistView);
        adapter = new GysyAdapter(hostActivity);
        listView.setListAdapter(adapter);
        listView.setLoader("暂无救援数据!", new RefreshGysyTask(this),true);
        listView.refresh();

        filterGroup = (RadioGroup) rootView.findViewById(R.id.filterGroup);
        filterGroup.setOnCheckedChangeListener(new GysyCheckListener(this));

        countText = (TextView) rootView.findViewById(R.id.countText);
        // Appending an empty string makes the count text. Passing a bare int to setText would be
        // treated as a string resource id.
        countText.setText(UserSession.UserProfile.getCount() + "");


    }


    public final void showData(JSONArray data) {
        this.data = data;
        // Clears the list first, so each call replaces the shown items instead of adding to them.
        adapter.getItems().clear();
        JSONObject item;
        int size = data.length();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                try {
                    // getJSONObject throws for an entry that is not an object, and the empty catch
                    // silently drops that entry.
                    item = data.getJSONObject(i);
                    // With skill1 checked, items whose type is "1" are skipped; any other
                    // selection keeps every item. For example, types [1,2,1] with skill1 checked
                    // leave only the type-2 item.
                    if (filterGroup.getCheckedRadioButtonId() == R.id.skill1 && "1".equals(StringUtils.getString(item, "type"))) {
                        continue;
                    }
                    adapter.getItems().add(item);
                } catch (JSONException e) {
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {

    }
}
