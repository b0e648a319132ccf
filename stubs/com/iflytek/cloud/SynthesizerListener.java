// Stand-in for the closed speech SDK (com.iflytek.cloud): listener of one synthesis.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * 语音合成监听
 */
public interface SynthesizerListener {

	void onBufferProgress(int progress, int beginPos, int endPos, String info);

	void onCompleted(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);

	void onSpeakBegin();

	void onSpeakPaused();

	void onSpeakProgress(int progress, int beginPos, int endPos);

	void onSpeakResumed();
}
