// Stand-in for the closed speech SDK (com.iflytek.cloud): result codes.
package com.iflytek.cloud;

/**
 * 错误码
 */
public class ErrorCode {

	/** 成功 */
	public static final int SUCCESS = 0;
	/** 语音组件未安装 */
	public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
}
