/*
 * Lists the stored Yhjl records for the current uid and selected code in a MyListView. The title
 * from infoJson labels the action bar and is also given to YhjlAdapter. loadRecords appends the
 * records to the adapter.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.BaseFragment;

import java.util.List;

import app.fuel.com.R;
import ymz.ok619.com.adapter.YhjlAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.view.MyListView;

public class YhjlListFragment extends BaseFragment implements LayoutPage {
	private MyListView listView;
	private YhjlAdapter adapter;

	public final void loadRecords() {
		List<Yhjl> records = AppDatabase.getInstance().listYhjl(
				UserProfile.getUid(), UserProfile.getSelectedCode());
		adapter.addItems(records);
	}

	@Override
	public void onResume() {
		super.onResume();
		// loadRecords appends, so items are cleared before each refresh to keep a reload from
		// stacking rows on top of the old ones.
		adapter.getItems().clear();
		listView.refresh();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_yhjl_list;
	}

	@Override
	public final void initViews() {
		this.actionBar
				.setTitle(StringUtils.getString(this.infoJson, "title"));
		listView = (MyListView) rootView.findViewById(R.id.content_list);
		adapter = new YhjlAdapter(this.hostActivity,
				StringUtils.getString(this.infoJson, "title"));
		listView.setListAdapter(adapter);
		listView.setItemClickListener(new YhjlListItemClickListener(this));
		listView.setLoader("暂无加油数据!", new ListRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
	}
}
