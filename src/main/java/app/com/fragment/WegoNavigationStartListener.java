/*
 * When navigation is ready to start, it copies the SDK's config bundle into an intent for
 * BNavigatorActivity, starts that activity from the fragment and then closes the fragment. The
 * downloader jump takes no action.
 */
package app.com.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;

import app.fuel.com.BNavigatorActivity;

final class WegoNavigationStartListener implements
BaiduNaviManager.OnStartNavigationListener {
	final MapWegoFragment wegoFragment;

	WegoNavigationStartListener(MapWegoFragment wegoFragment) {
		this.wegoFragment = wegoFragment;
	}

	@Override
	public final void onJumpToNavigator(Bundle config) {
		Intent intent = new Intent(wegoFragment.hostActivity, BNavigatorActivity.class);
		intent.putExtras(config);
		wegoFragment.startActivity(intent);
		wegoFragment.closeFragment();
	}

	@Override
	public final void onJumpToDownloader() {

	}
}
