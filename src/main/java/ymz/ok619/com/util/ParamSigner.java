/*
 * Converts strings to and from Base64 of their UTF-8 bytes, without line breaks. sign goes through
 * encode, and null passes through both directions as null.
 */
package ymz.ok619.com.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 请求参数签名与本地缓存编码（Base64, UTF-8）
 */
public final class ParamSigner {

	/** 对url编码后的参数串签名，得到请求的mm参数 */
	public static String sign(String data) {
		return encode(data);
	}

	/** 编码 */
	public static String encode(String value) {
		if (value == null) {
			return null;
		}
		return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/** 解码 */
	public static String decode(String value) {
		if (value == null) {
			return null;
		}
		// decode reverses encode, so decode(encode(s)) equals s for any string s.
		return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
