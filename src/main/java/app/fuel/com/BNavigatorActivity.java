/*
 * Hosts the navigation view that BNavigator builds from this activity's intent extras.
 */
package app.fuel.com;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.BNavigator;

/**
 * 内置导航界面:按导航引擎交来的配置显示导航,语音经TtsListener播报
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both listeners are set before start builds the view that becomes the content.
		BNavigator navigator = new BNavigator(this);
		navigator.setTTSPlayerListener(new TtsListener(this));
		navigator.setJumpToDownloadListener(new OfflineDownloadListener(this));
		setContentView(navigator.start(getIntent().getExtras()));
	}
}
