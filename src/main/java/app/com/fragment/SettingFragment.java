/*
 * Drives the settings page, where each row id in onClick opens a page, starts a version check or
 * logs out. initViews shows the app version and shows the logout row only when a session is logged
 * in. It then registers the five rows for clicks.
 */
package app.com.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalladex.base.BaseFragment;
import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession;

import app.fuel.com.QjyApp;
import app.fuel.com.R;
import ymz.ok619.com.common.DataLoader;

public class SettingFragment extends BaseFragment  {

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_setting;
	}

	private TextView versionView;
	TextView logoutView;
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.settingLabelMapDown:
			this.hostActivity.openPage(MapOfflineFragment.class);
			break;
		case R.id.settingLabelHelp:
			this.hostActivity.openPage(HelpFragment.class);
			break;
		case R.id.settingLabelAbout:
			this.hostActivity.openPage(AboutFragment.class);
			break;
		case R.id.settingLabelUpdate:
			// A new DataLoader is made on each tap, and checkVersion gets the progress text and
			// true.
			DataLoader updateDataLoader = new DataLoader(this.hostActivity);
			updateDataLoader.checkVersion("正在检查更新...", true);
			break;
		case R.id.settingLabelLogout:
			ApiClient.logout(new SettingLogoutCallback(this, this.hostActivity, "正在注销..."));
			break;
		}
	}
	
	@Override
	public final void initViews() {
		this.actionBar.setBackListener(new SettingBackClick(this));
		versionView = (TextView)this.rootView.findViewById(R.id.settingLabelVersion);
		logoutView = (TextView)this.rootView.findViewById(R.id.settingLabelLogout);
		versionView.setText("版本V" + QjyApp.instance.versionName);
		
		// Checked once when the views are built, so the row does not change if the login state
		// changes while the page is open.
		if(UserSession.isLoggedIn()){
			logoutView.setVisibility(View.VISIBLE);
		}
		else{
			logoutView.setVisibility(View.GONE);
		}

		this.setClickListeners(R.id.settingLabelMapDown, R.id.settingLabelHelp, R.id.settingLabelAbout, R.id.settingLabelUpdate, R.id.settingLabelLogout);
	}

}
