// Stand-in for the closed navigation SDK (com.baidu.navisdk): the navigator. Guidance is not
// rebuilt: its view shows the start, the end and the straight-line length of the route from the
// configuration BaiduNaviManager handed out, and it announces the start through the TTS listener.
package com.baidu.navisdk;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

import java.util.Locale;

/**
 * 导航器
 */
public class BNavigator {

	private final Activity activity;
	private IBNTTSPlayerListener ttsListener;
	private RoutePlanObserver.IJumpToDownloadListener downloadListener;

	public BNavigator(Activity activity) {
		this.activity = activity;
	}

	/** 导航配置:起点、终点和距离 */
	static Bundle createConfig(BNaviPoint start, BNaviPoint end) {
		float[] meters = new float[1];
		Location.distanceBetween(start.getLatitude(), start.getLongitude(), end.getLatitude(),
				end.getLongitude(), meters);
		Bundle config = new Bundle();
		config.putString("start_name", start.getName());
		config.putString("end_name", end.getName());
		config.putInt("distance", Math.round(meters[0]));
		return config;
	}

	/** 语音播报监听 */
	public void setTTSPlayerListener(IBNTTSPlayerListener listener) {
		ttsListener = listener;
	}

	/** 需要离线数据时的监听 */
	public void setJumpToDownloadListener(RoutePlanObserver.IJumpToDownloadListener listener) {
		downloadListener = listener;
	}

	/** 按配置开始导航,返回导航界面 */
	public View start(Bundle config) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		if (config == null || !config.containsKey("distance")) {
			addText(layout, "无法规划导航路线,请下载离线数据");
			// launchNavigator always fills in "distance", so only a null or foreign Bundle gets
			// here; the SDK asks for offline data when it finds none on the device.
			if (downloadListener != null) {
				downloadListener.onJumpToDownloadOfflineData();
			}
			return layout;
		}
		int meters = config.getInt("distance");
		String length = meters < 1000 ? meters + "米"
				: String.format(Locale.CHINA, "%.1f公里", meters / 1000.0);
		addText(layout, "起点：" + config.getString("start_name"));
		addText(layout, "终点：" + config.getString("end_name"));
		addText(layout, "全程约" + length);
		if (ttsListener != null) {
			ttsListener.playTTSText("开始导航，前往" + config.getString("end_name") + "，全程约"
					+ length, 1);
		}
		return layout;
	}

	private void addText(LinearLayout layout, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextSize(18);
		layout.addView(view);
	}
}
