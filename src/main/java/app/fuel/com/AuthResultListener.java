package app.fuel.com;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

final class AuthResultListener implements LBSAuthManagerListener {
	
	final MainActivity activity;
	
	AuthResultListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAuthResult(int status, String msg) {
		// Zero is the passing status, for which nothing is done.
		if (status != 0) {
			String str = "key校验失败, " + msg;
		}
	}
}
