/*
 * Ranking list screen. initViews binds MyListView to a RankAdapter, installs RankRefreshListener
 * as the loader with an empty-list message, and refreshes at once. updateRank replaces the adapter
 * rows with the objects from a JSON array. Radio-group changes go to RankTypeCheckedListener and
 * item taps to RankItemClickListener. The bill and help buttons each open a dialog.
 */
package app.com.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalladex.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;

import app.fuel.com.R;
import ymz.ok619.com.adapter.RankAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.dialog.InfoDialog;
import ymz.ok619.com.dialog.MessageDialog;
import ymz.ok619.com.view.MyListView;

public class YhjlRankFragment extends BaseFragment implements LayoutPage {
	MyListView listView;
	RankAdapter adapter;
	RadioGroup rankTypeGroup;
	JSONArray rankData;
	View emptyView;
	TextView rankText1;
	TextView rankText2;
	TextView rankText3;
	TextView rankText4;

	@Override
	public final int getLayoutId() {
		return R.layout.yhjl_rank_fragment;
	}

	InfoDialog helpDialog;

	@Override
	public final void initViews() {
		listView = (MyListView) rootView.findViewById(R.id.base_list_view);
		emptyView = rootView.findViewById(R.id.rank_empty_info);
		// Hidden at start; no code in this class makes it visible again.
		emptyView.setVisibility(View.GONE);
		rankText1 = (TextView) rootView.findViewById(R.id.rank_text_1);
		rankText3 = (TextView) rootView.findViewById(R.id.rank_text_3);
		rankText2 = (TextView) rootView.findViewById(R.id.rank_text_2);
		rankText4 = (TextView) rootView.findViewById(R.id.rank_text_4);
		adapter = new RankAdapter(hostActivity);
		listView.setListAdapter(adapter);
		rankTypeGroup = (RadioGroup) rootView.findViewById(R.id.rank_type_radiogroup);
		rankTypeGroup.setOnCheckedChangeListener(new RankTypeCheckedListener(this));
		listView.setItemClickListener(new RankItemClickListener(this));
		listView.setLoader("暂无排行信息!", new RankRefreshListener(this));
		listView.refresh();
		super.setClickListeners(new int[] { R.id.rank_help_button, R.id.rank_bill_button });
	}

	public final void updateRank(JSONArray array) {
		// Clearing first makes each call a replacement rather than an append, so an empty array
		// leaves an empty list. Elements that are not JSON objects are skipped silently.
		adapter.getItems().clear();
		int length = array.length();
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				try {
					adapter.getItems().add(array.getJSONObject(i));
				} catch (JSONException ex) {
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rank_bill_button:
			MessageDialog dialog = new MessageDialog(hostActivity, "月费用计算方式", "月费用=加油站油耗*加油站单价*上个月行驶里程/100");
			dialog.show();
			break;
		case R.id.rank_help_button:
			// The help button does something only after helpDialog has been set; while it is null
			// the click is ignored.
			if (helpDialog != null)
				helpDialog.show();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
