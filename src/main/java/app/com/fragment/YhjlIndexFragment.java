/*
 * Shows the fuel home screen: three tabs, each hosting a YhjlIndexItemFragment, plus a sliding
 * panel listing Yhjlzl entries. initViews sets up the tabs, the list adapter and the panel, then
 * calls loadData. loadData either asks the user to sync from the server, when the cached flag is
 * missing or "0", or it fills the list from the local database. In that second case it also
 * chooses a selected code, titles the action bar and attaches the tab fragments.
 */
package app.com.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.BaseFragment;
import com.zalladex.view.panel.Panel;

import java.util.ArrayList;
import java.util.List;

import app.fuel.com.R;
import ymz.ok619.com.adapter.YhjlzlAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.bean.gson.Yhjlzl;
import ymz.ok619.com.database.AppDatabase;

/**
 * 主页
 */
public class YhjlIndexFragment extends BaseFragment implements LayoutPage {

	/**
	 * indicatorIds and contentIds are parallel: tab i uses indicatorIds[i] as tag and label and
	 * contentIds[i] as its content view.
	 */
	final int[] indicatorIds = { R.id.indicator_od_yh, R.id.indicator_od_sj,
			R.id.indicator_os_all };// 三个指示器
	final int[] contentIds = { R.id.tab_od_yhjl, R.id.tab_od_sjjl,
			R.id.tab_od_allyhjl };// 三个tab内容
	TabHost tabHost;
	RadioGroup radioGroup;

	YhjlzlAdapter adapter;
	private ListView listView;
	ImageView panelHandler;
	private Panel panel;

	final void loadData() {
		ApiCache request_record = AppDatabase.getInstance().findPostCache(
				"queryYhjlList", UserProfile.getUid());
		// A missing cache row means first use on this phone, and a value of "0" means the account
		// logged in again. Both show a sync prompt instead of loading, and the cancel callback
		// receives the row, which may be null.
		if (request_record == null || "0".equals(request_record.getValue())) {
			String title = "油耗同步提示";
			String msg = request_record == null ? "此帐号在这个手机上登录后首次使用油耗数据,为了以后使用更方便,我们将花费您宝贵的时间来做油耗数据同步,请确认?"
					: "帐号已重新登录,是否要和服务器同步最新的油耗数据?(下次不再提示)";
			createDualCallbackDialog(hostActivity, title, msg,
					new CacheSyncListener(this),
					new CacheSyncCancelCallback(this, request_record)).show();
		} else {// 缓存有数据即跳过
			List<Yhjlzl> yhjlzls = AppDatabase.getInstance().listYhjlzl(
					UserProfile.getUid());
			adapter.getItems().addAll(yhjlzls);
			adapter.notifyDataSetChanged();
			// With no selected code yet, the first entry's code becomes the selection; an empty
			// list leaves it unset and the title unchanged.
			if (StringUtils.isEmpty(UserProfile.getSelectedCode())
					&& StringUtils.hasItems(yhjlzls)) {
				UserProfile.setSelectedCode(yhjlzls.get(0).getCode());
			}
			if (StringUtils.isNotEmpty(UserProfile.getSelectedCode())) {
				// There is no break, so the last matching entry sets the title. The "▼" marks the
				// title that OpenPanelClickListener makes clickable.
				for (Yhjlzl yhjlzl : yhjlzls) {
					if (UserProfile.getSelectedCode().equals(yhjlzl.getCode())) {
						actionBar.setTitle(yhjlzl.getName() + "▼");
					}
				}
			}
			// One item fragment per content tab, told its tab through the yhjl_tab argument and
			// collected in fragments.
			for (int i = 0; i < contentIds.length; i++) {
				YhjlIndexItemFragment yhjlIndexItemFragment = new YhjlIndexItemFragment();
				Bundle data = new Bundle();
				data.putInt("yhjl_tab", contentIds[i]);
				yhjlIndexItemFragment.setArguments(data);
				fragments.add(yhjlIndexItemFragment);
				UserSession.addFragment(hostActivity,contentIds[i],yhjlIndexItemFragment);
			}
			actionBar.getTitleView().setOnClickListener(new OpenPanelClickListener(this));
		}
	}

	/**
	 * Field initialisers run before initViews, so loadData can add to this list even though it is
	 * declared below it.
	 */
	List<YhjlIndexItemFragment> fragments = new ArrayList<YhjlIndexItemFragment>();

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_yhjl_index;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_yhjl:
			// The panel is closed before leaving for the add page.
			this.showPanel(false);
			hostActivity.openPage(YhjlzlAddFragment.class);
			break;
		case R.id.panel_handler:
			this.showPanel(false);
			break;
		}
	}

	@Override
	public final void initViews() {
		actionBar.setRightButton(hostActivity.getString(R.string.yhjl_week_rank),
				new OpenRankClickListener(this));
		tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
		tabHost.setup();
		for (int i = 0; i < contentIds.length; i++) {
			TabSpec tabSpec = tabHost
					.newTabSpec(String.valueOf(indicatorIds[i]))
					.setIndicator(String.valueOf(indicatorIds[i]))
					.setContent(contentIds[i]);
			tabHost.addTab(tabSpec);
		}
		tabHost.setCurrentTab(0);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.add_od_radio);
		radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

		/** start -- 列表界面 */
		listView = (ListView) rootView.findViewById(R.id.list_yyzl);
		// The adapter must exist before loadData runs, since loadData adds the cached entries to
		// it.
		adapter = new YhjlzlAdapter(this.hostActivity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new YhjlzlItemClickListener(this));
		panelHandler = (ImageView) rootView.findViewById(R.id.panel_handler);
		panel = (Panel) rootView.findViewById(R.id.panel_list_main);
		panel.setOnPanelListener(new ListPanelListener(this));
		/** end -- 列表界面 */
		loadData();
		this.setClickListeners(new int[] { R.id.add_yhjl, R.id.panel_handler });
	}

	public final void showPanel(boolean isShow) {
		panel.setOpen(isShow);

	}

}
