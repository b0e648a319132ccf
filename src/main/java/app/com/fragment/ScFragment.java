/*
 * Shows a refreshable list of saved stations in a MyListView. initViews builds the adapter through
 * the overridable createAdapter, wires item clicks and a refresh loader, then refreshes. loadItems
 * replaces the adapter's contents with the received array, and the list refreshes again on every
 * resume.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.base.BaseFragment;
import com.zalladex.base.BaseListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.ListItemAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.MyListView;

public class ScFragment extends BaseFragment implements LayoutPage {
	BaseListAdapter<JSONObject> listAdapter;
	MyListView listView;

	@Override
	public void onClick(View view) {
	}

	/**
	 * Called once from initViews; a subclass overrides it to choose the adapter.
	 */
	protected BaseListAdapter<JSONObject> createAdapter() {
		return new ListItemAdapter(this.hostActivity);
	}

	@Override
	public void onResume(){
		super.onResume();
		this.listView.refresh();

	}
	
	@Override
	public void initViews() {
		this.actionBar.setRightButton(hostActivity.getString(R.string.app_button_edit), new EditToggleClick(this));
		this.listView = (MyListView) this.rootView.findViewById(R.id.list);

		this.listAdapter = this.createAdapter();
		this.listView.setListAdapter(this.listAdapter);
		this.listView.setItemClickListener(new StationItemClickListener(this));
		this.listView.setLoader("您暂无收藏加油站!", new ScRefreshListener(this));
		this.listView.refresh();

	}
	
	/**
	 * Clears first, so the result replaces the list, and an empty array leaves it empty. Entries
	 * that are not JSON objects are skipped, and the adapter is notified in every case.
	 */
	public final void loadItems(JSONArray items) {
		this.listAdapter.getItems().clear();
	    int count=items.length();
	    if(count>0){
			for(int j=0;j<count;j++){
				try {
					this.listAdapter.getItems().add(items.getJSONObject(j));
				} catch (JSONException e) {
				}
			}
	    }
		this.listAdapter.notifyDataSetChanged();
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.fragment_sc;
	}
}
