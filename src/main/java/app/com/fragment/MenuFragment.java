/*
 * Builds the side menu: a list driven by MenuAdapter with item clicks sent to
 * MenuItemClickListener, a header that reflects whether a user is logged in, and buttons that open
 * other pages through the host activity. refreshUserInfo uses the header views found in initViews,
 * so it must run after initViews.
 */
package app.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;
import com.zbar.lib.CaptureActivity;

import app.fuel.com.R;
import ymz.ok619.com.adapter.MenuAdapter;

public class MenuFragment extends BaseFragment{

	@Override
	public final int getLayoutId() {
		return R.layout.menu;
	}

	private ListView menuList;
	private TextView nameText;
	private TextView balanceText;
	private ImageView avatarView;
	private View loginView;
	
	@Override
	public final void initViews() {
		menuList = (ListView) rootView.findViewById(R.id.content_items);
		menuList.setAdapter(new MenuAdapter(hostActivity));
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		
		loginView = rootView.findViewById(R.id.loginButton);
		nameText = (TextView) rootView.findViewById(R.id.nameText);
		balanceText = (TextView) rootView.findViewById(R.id.balanceText);
		avatarView = (ImageView) rootView.findViewById(R.id.avatarImageView);
		// Every id registered here has a branch in onClick.
		super.setClickListeners(new int[]{R.id.loginButton,R.id.settingButton,R.id.scanButton,R.id.walletButton,R.id.helpButton,R.id.shareButton,R.id.gysyButton,R.id.avatarImageView});
	}

	/**
	 * 刷新用户信息
	 */
	public final void refreshUserInfo() {
		// When logged in, the name and balance are shown (a balance of 12 reads "余额:12油米币") and
		// the avatar is loaded from its upload URL. When logged out, both texts are hidden, the
		// login button is shown and the default avatar drawable is set.
		if(UserSession.isLoggedIn()){
			//已登录
			nameText.setVisibility(View.VISIBLE);
			balanceText.setVisibility(View.VISIBLE);
			loginView.setVisibility(View.INVISIBLE);
			nameText.setText(UserSession.UserProfile.getUserName());
			balanceText.setText("余额:"+UserSession.UserProfile.getBalance() +"油米币");
			ApiClient.loadImage(ApiClient.getUploadUrl(UserSession.UserProfile.getAvatar()), avatarView);
		}else{
			//未登录
			nameText.setVisibility(View.INVISIBLE);
			balanceText.setVisibility(View.INVISIBLE);
			loginView.setVisibility(View.VISIBLE);
			avatarView.setImageResource(R.drawable.zwl_2);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.loginButton:
				hostActivity.openPage(LoginFragment.class);
				break;
			case R.id.settingButton:
				hostActivity.openPage(SettingFragment.class);
				break;
			case R.id.walletButton:
				hostActivity.openPage(MyWalletFragment.class);
				break;
			case R.id.gysyButton:
				hostActivity.openPage(GysyNewFragment.class);
				break;
			case R.id.scanButton://扫一扫
				// The scanner is launched as an activity rather than opened as a page.
				hostActivity.launchActivity(CaptureActivity.class);
				break;
			case R.id.helpButton:
				hostActivity.openPage(Ok619Fragment.class);
				break;
			case R.id.shareButton:
				hostActivity.openPage(PeopleFragment.class);
				break;
			// Opens Ok619Fragment, the same page as the help button.
			case R.id.avatarImageView:
				hostActivity.openPage(Ok619Fragment.class);
				break;
		}
	}

}
