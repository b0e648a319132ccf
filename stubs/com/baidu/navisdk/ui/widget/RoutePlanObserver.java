// Stand-in for the closed navigation SDK (com.baidu.navisdk): encloses the listener the navigator
// calls when it cannot plan the route and asks for offline data.
package com.baidu.navisdk.ui.widget;

/**
 * 路线规划观察者
 */
public class RoutePlanObserver {

	/** 需要下载离线数据时的监听 */
	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}
}
