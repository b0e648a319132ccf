/*
 * Keeps one process-wide Context for code that is not given one; get returns null until init runs.
 */
package com.zalladex.base.net;

import android.content.Context;

/**
 * 保存应用的Context
 */
public final class ContextHolder {

	private static Context context;

	public static void init(Context ctx) {
		// Storing the application context instead of ctx itself avoids holding on to an Activity.
		context = ctx.getApplicationContext();
	}

	public static Context get() {
		return context;
	}
}
