/*
 * Tracks playback started by MainActivity.speak: it marks speaking when audio begins and, on
 * completion, clears the flag and runs then drops the stored callback, the same cleanup
 * stopSpeaking does. Progress, pause, resume and event callbacks are ignored.
 */
package app.fuel.com;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

final class SpeechSynthesisListener implements SynthesizerListener {
	
	final MainActivity activity;
	
	SpeechSynthesisListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBufferProgress(int progress, int beginPos, int endPos, String info) {
		 
	}

	/**
	 * Runs whether synthesis ended normally or with an error; the error is not inspected.
	 */
	@Override
	public final void onCompleted(SpeechError error) {
		activity.speaking = false;
		
		if (activity.speechCallback != null) {
			activity.speechCallback.onClick(null);
			activity.speechCallback = null;
		}
	}

	@Override
	public final void onEvent(int eventType, int arg1, int arg2, Bundle info) {
		 
	}

	@Override
	public final void onSpeakBegin() {
		activity.speaking = true;
	}

	@Override
	public final void onSpeakPaused() {
		 
	}

	@Override
	public final void onSpeakProgress(int progress, int beginPos, int endPos) {
		 
	}
	
	@Override
	public final void onSpeakResumed() {

	}
}
