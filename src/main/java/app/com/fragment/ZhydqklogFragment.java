/*
 * Record list screen: QueueLogAdapter holds the rows, and LoadRecordTask is the loader, registered
 * with an extra true flag. loadQueueLog adds each JSON object it receives.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.QueueLogAdapter;
import ymz.ok619.com.view.MyListView;

/**
 * 排队记录
 */
public class ZhydqklogFragment extends BaseFragment {
	MyListView listView;
	private QueueLogAdapter adapter;

	@Override
	public final int getLayoutId() {
		return R.layout.base_listview_layout;
	}

	@Override
	public final void initViews() {
		actionBar.setTitle("排队记录");
		listView = (MyListView) rootView.findViewById(R.id.base_list_view);
		adapter = new QueueLogAdapter(hostActivity);
		listView.setListAdapter(adapter);
		listView.setLoader("此加油站暂无排队记录!", new LoadRecordTask(this), true);
		listView.refresh();
	}

	public final void loadQueueLog(JSONArray data) {
		// Never clears: each call appends to the existing rows. An empty array skips
		// notifyDataSetChanged entirely, and elements that are not JSON objects are skipped.
		int length = data.length();
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				try {
					JSONObject jsonObject = data.getJSONObject(i);
					adapter.getItems().add(jsonObject);
				} catch (JSONException e) {
				}
			}
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View view) {
	}
}
