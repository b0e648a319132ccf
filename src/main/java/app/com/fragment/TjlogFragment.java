/*
 * Shows the recommendation records in a MyListView backed by RecommendAdapter. initViews registers
 * TjlogLoadListener as the loader with an empty-list message and refreshes, and loaded pages
 * arrive through loadItems.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;

import app.fuel.com.R;
import ymz.ok619.com.adapter.RecommendAdapter;
import ymz.ok619.com.view.MyListView;

public class TjlogFragment extends BaseFragment {

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_tjlog;
	}

	MyListView listView;
	private RecommendAdapter adapter;
	
	@Override
	public final void initViews() {
		this.actionBar.setTitle("推荐记录");
		this.listView = (MyListView) this.rootView.findViewById(R.id.list);
		this.adapter = new RecommendAdapter(this.hostActivity);
		this.listView.setListAdapter(adapter);
		this.listView.setLoader("您暂无推荐记录!", new TjlogLoadListener(this), true);
		this.listView.refresh();
	}
	
	/**
	 * Appends the array to the adapter contents. Entries that are not JSON objects are skipped
	 * silently.
	 */
	public final void loadItems(JSONArray items) {
	    // Nothing is cleared first, and the adapter is notified only when the array has entries,
	    // so an empty page changes nothing.
	    int count=items.length();
	    if(count>0){
			for(int j=0;j<count;j++){
				try {
					this.adapter.getItems().add(items.getJSONObject(j));
				} catch (JSONException e) {
				}
			}
			this.adapter.notifyDataSetChanged();
	    }
	}
	
	@Override
	public void onClick(View view) {
		
	}
}
