/*
 * Shows the splash layout and, 300 ms after its views are set up, hands control to SplashHandler,
 * which opens the guide or the main screen and later finishes this activity.
 */
package app.fuel.com;

import android.os.Handler;

import com.zalladex.base.BaseFragmentActivity;

public class SplashActivity extends BaseFragmentActivity {

	Handler handler = new SplashHandler(this);
 

	@Override
	public final void initViews() {
		handler.sendEmptyMessageDelayed(0, 300);
	}
 

	@Override
	public final int getLayoutId() {
		return R.layout.activity_splash;
	}

}
