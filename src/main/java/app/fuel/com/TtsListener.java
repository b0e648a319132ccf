/*
 * Lets the navigation engine speak through BNTTSPlayer by passing state queries and play requests
 * to its static methods and returning their results unchanged. Phone call start and end are
 * ignored.
 */
package app.fuel.com;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

/**
 * 导航引擎TTS播报
 */
final class TtsListener implements IBNTTSPlayerListener {
	
	final BNavigatorActivity activity;

	TtsListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getTTSState() {
		return BNTTSPlayer.getTTSState();
	}

	@Override
	public int playTTSText(String speechContent, int bPreempt) {
		return BNTTSPlayer.playTTSText(speechContent, bPreempt);
	}

	@Override
	public void phoneCalling() {

	}

	@Override
	public void phoneHangUp() {

	}
}
