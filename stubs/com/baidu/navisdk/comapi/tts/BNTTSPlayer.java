// Stand-in for the closed navigation SDK (com.baidu.navisdk): the engine's speech player. Sound is
// not rebuilt: a text "plays" for 200 ms a character of main-looper time; a new text without
// preemption is refused while one plays.
package com.baidu.navisdk.comapi.tts;

import android.os.SystemClock;

/**
 * 导航语音播放器
 */
public class BNTTSPlayer {

	/** 空闲 */
	public static final int PLAYER_STATE_IDLE = 1;
	/** 正在播放 */
	public static final int PLAYER_STATE_PLAYING = 2;

	private static final long MILLIS_PER_CHAR = 200;
	private static long playingUntil = 0;

	/** 播放状态 */
	public static synchronized int getTTSState() {
		return SystemClock.uptimeMillis() < playingUntil ? PLAYER_STATE_PLAYING
				: PLAYER_STATE_IDLE;
	}

	/** 播放文本;bPreempt为1时打断正在播放的文本;返回1表示已播放,0表示被拒绝 */
	public static synchronized int playTTSText(String text, int bPreempt) {
		if (text == null || (bPreempt != 1 && getTTSState() == PLAYER_STATE_PLAYING)) {
			return 0;
		}
		playingUntil = SystemClock.uptimeMillis() + MILLIS_PER_CHAR * text.length();
		return 1;
	}
}
