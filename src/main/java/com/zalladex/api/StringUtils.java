/*
 * Static helpers that read JSON fields leniently, format numbers for display, convert dp, look up
 * drawables by name, check connectivity and installed apps, and split URL query strings. The JSON
 * readers build on each other: getString turns missing or null fields into "", getDouble parses
 * that text, and getInt and getNumber derive from getDouble, so any unreadable field ends up as ""
 * or 0. getDrawableResId uses the Context kept by ContextHolder, so ContextHolder.init has to run
 * first.
 */
package com.zalladex.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.zalladex.base.net.ContextHolder;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 字符串、数字、资源与设备状态工具类
 */
public final class StringUtils {

	/** 读取JSON字段的文本，对象为空、字段不存在或为null时返回"" */
	public static String getString(JSONObject json, String key) {
		Object value = json == null ? null : json.opt(key);
		// JSONObject.NULL is the marker for an explicit JSON null; without this check it would
		// come back as the text "null".
		return value == null || value == JSONObject.NULL ? "" : value.toString();
	}

	/** 读取JSON字段的数值，无法解析时为0 */
	public static Double getDouble(JSONObject json, String key) {
		try {
			// An absent field gives "", which makes valueOf throw and so yields 0.0. The trim lets
			// " 12.5 " parse as 12.5.
			return Double.valueOf(getString(json, key).trim());
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	/** 读取JSON字段的整数，无法解析时为0 */
	public static int getInt(JSONObject json, String key) {
		// intValue truncates toward zero: 3.9 gives 3 and -3.9 gives -3.
		return getDouble(json, key).intValue();
	}

	/** 读取JSON字段的整数文本，如距离350米 */
	public static String getNumber(JSONObject json, String key) {
		// Rounds half up to a whole number: 349.6 and 349.5 both give "350", and an unreadable
		// field gives "0".
		return String.valueOf(Math.round(getDouble(json, key)));
	}

	/** 为null或空白 */
	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as empty, so "  " is empty.
		return str == null || str.trim().length() == 0;
	}

	/** 集合为null或为空 */
	public static boolean isEmpty(Collection<?> items) {
		return items == null || items.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** 集合有元素 */
	public static boolean hasItems(Collection<?> items) {
		return !isEmpty(items);
	}

	/** 保留两位小数，如7.2显示为7.20 */
	public static String formatNumber(double value) {
		// Locale.US keeps the decimal separator a dot whatever the device locale. For example, 7.2
		// gives "7.20" and 3.456 gives "3.46".
		return String.format(Locale.US, "%.2f", value);
	}

	/** 大于0的有限数值保留两位小数，否则显示defaultText */
	public static String formatNumber(double value, String defaultText) {
		// Zero, negatives and NaN all fail the > 0 test, and infinity is excluded separately, so
		// all of them give defaultText.
		return value > 0 && !Double.isInfinite(value) ? formatNumber(value) : defaultText;
	}

	/** 大于0的数值加前缀和单位，否则显示defaultText */
	public static String formatWithUnit(double value, String prefix, String unit, String defaultText) {
		// Passing null as defaultText turns the call into a test: a null result means the value
		// was not a positive finite number. Example: 5 with prefix "¥" and unit "元" gives
		// "¥5.00元", while 0 gives defaultText.
		String text = formatNumber(value, null);
		return text == null ? defaultText : prefix + text + unit;
	}

	/** dp转像素 */
	public static int dpToPx(Context context, float dp) {
		// Multiplies dp by the density and rounds, so 16dp at density 2.75 is 44 pixels.
		return Math.round(dp * getDisplayMetrics(context).density);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getColor(Context context, int colorRes) {
		return context.getResources().getColor(colorRes);
	}

	/** 油站品牌图标，未知品牌用默认图标 */
	public static int getBrandIcon(String brandCode) {
		// The resource name is built from the brand code, so code "3" looks up "yzpp_3_map". An
		// unknown code gives 0 and falls back to the "yzpp_0_map" drawable.
		int resId = getDrawableResId("yzpp_" + brandCode + "_map");
		return resId != 0 ? resId : getDrawableResId("yzpp_0_map");
	}

	/** 按名称查找图片资源，不存在时为0 */
	public static int getDrawableResId(String name) {
		Context context = ContextHolder.get();
		// getIdentifier returns 0 when nothing matches. The context here is null until
		// ContextHolder.init has run.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** 以较省内存的方式读取图片资源 */
	public static Bitmap readBitmap(Context context, int drawableRes) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops the alpha channel.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
	}

	/** 是否有可用网络 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/** 是否连接WIFI */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Needs a connected active network whose type is Wi-Fi.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and the absence of an active network both come out as
		// null, which the callers read as offline.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/** 是否安装了某应用 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that exception is turned into false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 是否以地图为首页，默认列表首页 */
	public static boolean isMapMode(Context context) {
		// Only the stored text "1" means map mode; an unset value reads as "" and gives list mode.
		return "1".equals(UserSession.getValue("mapmode"));
	}

	/** 存储卡上的应用目录 */
	public static File createAppDirectory(Context context, String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	/** 解析url中的查询参数 */
	public static Map<String, String> parseQuery(String url) {
		Map<String, String> params = new HashMap<String, String>();
		// Without a '?', start is -1, so the whole string is read as the query. Example:
		// "p?x=1&y=a%20b&z" gives x="1" and y="a b", while "z" and pairs like "=v" (eq 0) are
		// skipped. A repeated key keeps its last value.
		int start = url.indexOf('?');
		for (String pair : url.substring(start + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
