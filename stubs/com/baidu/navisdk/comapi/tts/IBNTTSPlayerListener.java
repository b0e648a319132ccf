// Stand-in for the closed navigation SDK (com.baidu.navisdk): the player the navigator speaks its
// announcements through.
package com.baidu.navisdk.comapi.tts;

/**
 * 导航语音播报监听
 */
public interface IBNTTSPlayerListener {

	int getTTSState();

	int playTTSText(String speechContent, int bPreempt);

	void phoneCalling();

	void phoneHangUp();
}
