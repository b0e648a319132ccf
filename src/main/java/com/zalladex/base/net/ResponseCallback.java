package com.zalladex.base.net;

/**
 * 网络请求回调，各方法都在主线程执行：onStart，然后onResponse或onError，最后onFinish
 */
public abstract class ResponseCallback {

	/** 请求开始 */
	public void onStart() {
	}

	/** 服务器应答内容 */
	public abstract void onResponse(String body);

	/** 请求出错 */
	public void onError(Throwable t) {
	}

	/** 请求结束 */
	public void onFinish() {
	}
}
