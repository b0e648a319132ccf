/*
 * Shows a short toast, and does nothing when context is null.
 */
package com.zalladex.base;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示工具类
 */
public final class ToastUtil {

	public static void showToast(Context context, String message) {
		if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

}
