/*
 * Builds a multipart/form-data body in memory from a map and sends it through HttpHelper.send, so
 * the callback sequence is the same as for form posts. Each non-null entry becomes one part, in
 * the map's iteration order. Bitmap values are encoded as JPEG files named after their key; every
 * other value is sent as the text of its toString.
 */
package com.zalladex.base.net;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * multipart上传：Bitmap作为图片文件，其余作为文本字段
 */
public final class UploadHelper {

	/**
	 * Fixed separator between the parts; the body must not contain this text anywhere else.
	 */
	private static final String BOUNDARY = "----qjyUploadBoundary7MA4YWxk";

	public static void upload(String url, Map<String, Object> params, ResponseCallback callback) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Map.Entry<String, Object> pair : params.entrySet()) {
			Object value = pair.getValue();
			if (value == null) {
				continue;
			}
			if (value instanceof Bitmap) {
				// Example: key "head" becomes a part with filename "head.jpg" and type image/jpeg,
				// followed by the image bytes at quality 90.
				write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + pair.getKey()
						+ "\"; filename=\"" + pair.getKey() + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n");
				((Bitmap) value).compress(Bitmap.CompressFormat.JPEG, 90, body);
				write(body, "\r\n");
			} else {
				write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + pair.getKey()
						+ "\"\r\n\r\n" + value + "\r\n");
			}
		}
		// The closing delimiter ends with an extra "--"; an empty map produces only this line.
		write(body, "--" + BOUNDARY + "--\r\n");
		HttpHelper.send(url, "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray(), callback);
	}

	private static void write(ByteArrayOutputStream out, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		// This ByteArrayOutputStream.write overload does not throw IOException, so no handling is
		// needed.
		out.write(bytes, 0, bytes.length);
	}
}
