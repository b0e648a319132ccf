/*
 * Drives the splash sequence with two messages on the activity's handler: message 0 chooses the
 * next screen, and message 1 closes the splash.
 */
package app.fuel.com;

import android.os.Handler;
import android.os.Message;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession.UserProfile;

import app.com.fragment.GuideFragment;

final class SplashHandler extends Handler {
	
	final SplashActivity activity;
	
	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 控制启动画面的时间
		    String version = UserProfile.getVersion();

			// A missing stored version, or one that differs from the installed versionName, opens
			// the guide; only a match goes straight to MainActivity. For example, a stored 4.0
			// with 4.1 installed shows the guide.
			if (StringUtils.isEmpty(version)) {
				activity.self.openPage(GuideFragment.class);
			} else if (!version.equals(QjyApp.instance.versionName)) {
				activity.self.openPage(GuideFragment.class);
			} else {
				activity.self.launchActivity(MainActivity.class);
			}
						
			// The splash closes 3000 ms after the next screen is opened, not at once.
			activity.handler.sendEmptyMessageDelayed(1, 3000);
			break;
		case 1:// 关闭启动画面

			activity.finish();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
