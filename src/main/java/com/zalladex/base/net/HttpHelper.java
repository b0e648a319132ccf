/*
 * Sends POST requests and downloads images, each on a new background thread, and posts results
 * back to the main thread through a Handler. post form-encodes a map and hands it to send, which
 * UploadHelper also uses for multipart bodies. send calls onStart before the thread starts, then
 * exactly one of onResponse or onError, then onFinish. download checks ImageCache first, stores
 * successful decodes in it, and always calls the listener once, with null on failure.
 */
package com.zalladex.base.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zalladex.api.ImageLoadListener;
import com.zalladex.base.net.cache.ImageCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP请求：在后台线程访问网络，结果交回主线程
 */
public final class HttpHelper {

	/** 表单方式POST */
	public static void post(String url, Map<String, String> params, ResponseCallback callback) {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> pair : params.entrySet()) {
			// A null value drops the whole pair, key included. Example: {a="1 2", b=null} becomes
			// "a=1+2", since URLEncoder turns spaces into '+'.
			if (pair.getValue() == null) {
				continue;
			}
			// The '&' goes only between pairs, so an empty map sends an empty body.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(pair.getValue(), StandardCharsets.UTF_8));
		}
		send(url, "application/x-www-form-urlencoded; charset=UTF-8",
				form.toString().getBytes(StandardCharsets.UTF_8), callback);
	}

	/** POST请求体，应答交给回调 */
	static void send(final String url, final String contentType, final byte[] body,
			final ResponseCallback callback) {
		// Bound to the main looper, so posted callbacks run on the UI thread whichever thread
		// called send.
		final Handler main = new Handler(Looper.getMainLooper());
		// Runs synchronously on the caller's thread before the worker starts. JsonResponseCallback
		// shows a dialog here, so in that case send must be called from the main thread.
		callback.onStart();
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				// The connection times out after 15 seconds and each read after 30; either timeout
				// becomes an exception handled below.
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", contentType);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
				// The body is decoded as UTF-8 whatever charset the server declares. An HTTP error
				// status makes getInputStream throw, which ends in onError.
				final String answer = new String(read(conn.getInputStream()), StandardCharsets.UTF_8);
				main.post(() -> {
					callback.onResponse(answer);
					callback.onFinish();
				});
			} catch (Exception e) {
				main.post(() -> {
					// The original exception is kept as the cause, while the message shown to the
					// user is the fixed text.
					callback.onError(new Throwable("网络连接失败,请稍后重试!", e));
					callback.onFinish();
				});
			}
		}).start();
	}

	/** 下载图片，先查缓存，结果在主线程交给listener */
	public static void download(final String url, final ImageLoadListener listener) {
		// A cache hit is delivered synchronously on the caller's thread, before this method
		// returns.
		Bitmap cached = ImageCache.getInstance().get(url);
		if (cached != null) {
			listener.onImageLoaded(cached);
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			Bitmap bitmap = null;
			try {
				byte[] data = read(new URL(url).openStream());
				// decodeByteArray returns null for data that is not an image; such a result is
				// neither cached nor retried.
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap != null) {
					ImageCache.getInstance().put(url, bitmap);
				}
			} catch (IOException e) {
			}
			final Bitmap result = bitmap;
			// Also called after an IOException, with null, so the listener always hears back
			// exactly once.
			main.post(() -> listener.onImageLoaded(result));
		}).start();
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// in.read returns -1 at end of stream, which ends the loop; the finally block closes
			// the stream in every case.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
