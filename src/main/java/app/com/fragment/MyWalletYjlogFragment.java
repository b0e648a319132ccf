package app.com.fragment;

import android.view.View;

import com.zalladex.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;

import app.fuel.com.R;
import ymz.ok619.com.adapter.YjLogAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.MyListView;

public class MyWalletYjlogFragment extends BaseFragment implements LayoutPage{

	@Override
	public final int getLayoutId() {
		return R.layout.log_list;
	}

	MyListView logList;
	private YjLogAdapter logAdapter;

	@Override
	public final void initViews() {
		actionBar.setTitle("获奖记录");
		logList = (MyListView) rootView.findViewById(R.id.content_items);
		logAdapter = new YjLogAdapter(hostActivity);
		logList.setListAdapter(logAdapter);
		logList.setLoader("您暂无获奖记录!", new YjLogLoadListener(this), true);
		logList.refresh();
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Appends every entry that parses as a JSONObject; entries that fail are skipped.
	 * The adapter is notified only when at least one record came back.
	 */
	public final void showRecords(JSONArray records) {
		int length  = records.length();
		if(length>0){
			for(int i=0;i<length;i++){
				try {
					logAdapter.getItems().add(records.getJSONObject(i));
				} catch (JSONException e) {}
			}
			logAdapter.notifyDataSetChanged();
		}
	}
}
