// Stand-in for the closed speech SDK (com.iflytek.cloud): speech synthesis without sound. Start-up
// reports success; a text "speaks" for 200 ms a character of main-looper time: onSpeakBegin, then
// onCompleted(null), both on the main thread. A text cut by stopSpeaking (or by the next
// startSpeaking, or destroy) reports nothing more.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 语音合成
 */
public class SpeechSynthesizer {

	private static final long MILLIS_PER_CHAR = 200;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private SpeechSynthesizer() {
	}

	/** 创建合成对象,初始化结果在主线程回调 */
	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onInit(ErrorCode.SUCCESS);
				}
			}
		});
		return new SpeechSynthesizer();
	}

	/** 设置参数;没有声音输出,参数不起作用 */
	public boolean setParameter(String key, String value) {
		return true;
	}

	/** 开始合成并播放,打断正在播放的文本 */
	public int startSpeaking(String text, final SynthesizerListener listener) {
		handler.removeCallbacksAndMessages(null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSpeakBegin();
			}
		});
		// No onBufferProgress or onSpeakProgress calls are made here, whereas the iFlytek SDK
		// sends them during synthesis and playback.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onCompleted(null);
			}
		}, MILLIS_PER_CHAR * text.length());
		return ErrorCode.SUCCESS;
	}

	/** 停止播放,被停止的文本不再回调 */
	public void stopSpeaking() {
		handler.removeCallbacksAndMessages(null);
	}

	/** 释放 */
	public boolean destroy() {
		handler.removeCallbacksAndMessages(null);
		return true;
	}
}
