// Stand-in for the closed speech SDK (com.iflytek.cloud): an error of a synthesis (the stand-in
// never fails, so completion carries null).
package com.iflytek.cloud;

/**
 * 语音错误
 */
public class SpeechError extends Exception {

	/**
	 * Unlike the iFlytek class, this one carries no error code or description.
	 */
	private static final long serialVersionUID = 1L;
}
