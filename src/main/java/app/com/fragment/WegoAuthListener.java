/*
 * Receives the result of the map SDK key check. Status 0 is treated as success, and any other
 * status takes the failure branch.
 */
package app.com.fragment;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

final class WegoAuthListener implements LBSAuthManagerListener {
	final MapWegoFragment wegoFragment;

	WegoAuthListener(MapWegoFragment wegoFragment) {
		this.wegoFragment = wegoFragment;
	}

	@Override
	public final void onAuthResult(int status, String msg) {
		if (status != 0) {
			String str = "key校验失败, " + msg;
		}
	}
}
