/*
 * Reports a failed synthesizer initialization as a toast with the error code; success is silent.
 */
package app.fuel.com;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

final class SpeechInitListener implements InitListener {
	
	final MainActivity activity;
	
	SpeechInitListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInit(int code) {
		if (code != ErrorCode.SUCCESS) {
			activity.showToast("初始化失败,错误码：" + code);
		}
	}
}
