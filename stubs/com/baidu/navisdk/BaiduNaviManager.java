// Stand-in for the closed navigation SDK (com.baidu.navisdk): the engine start-up reports success;
// the key check is a licence check and always reports refusal; a navigator launch hands back the
// navigator's configuration as a Bundle. All callbacks arrive on the main thread.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

/**
 * 导航管理
 */
public class BaiduNaviManager {

	/** key校验未通过的状态码 */
	private static final int AUTH_REFUSED = 1;

	private static BaiduNaviManager instance;

	private BaiduNaviManager() {
	}

	public static synchronized BaiduNaviManager getInstance() {
		if (instance == null) {
			instance = new BaiduNaviManager();
		}
		return instance;
	}

	/** 初始化导航引擎并校验key */
	public void initEngine(Activity activity, String sdcardPath,
			final BNaviEngineManager.NaviEngineInitListener engineListener,
			final LBSAuthManagerListener authListener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (engineListener != null) {
					engineListener.engineInitStart();
					engineListener.engineInitSuccess();
				}
				if (authListener != null) {
					authListener.onAuthResult(AUTH_REFUSED, "无有效授权");
				}
			}
		});
	}

	/** 初始化导航引擎(数据放在sdcardPath下的appFolderName目录)并校验key */
	public void initEngine(Activity activity, String sdcardPath, String appFolderName,
			LBSAuthManagerListener authListener) {
		initEngine(activity, sdcardPath, (BNaviEngineManager.NaviEngineInitListener) null,
				authListener);
	}

	/** 规划从start到end的导航,把导航配置交给监听 */
	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end,
			int preference, boolean realGps, int strategy,
			final OnStartNavigationListener listener) {
		// The route preference, real-GPS flag and strategy are ignored, and onJumpToDownloader is
		// never called, whereas the SDK plans a route using these settings.
		final Bundle config = BNavigator.createConfig(start, end);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onJumpToNavigator(config);
			}
		});
	}

	/** 启动导航监听 */
	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle config);

		void onJumpToDownloader();
	}
}
