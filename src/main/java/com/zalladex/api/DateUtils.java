/*
 * Converts between Date and text using a pattern under the China locale. Null, blank or unparsable
 * input becomes "" or null instead of an exception.
 */
package com.zalladex.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public final class DateUtils {

	/** 按格式输出日期，日期为空时返回"" */
	public static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 按格式解析日期，无法解析时返回null */
	public static Date parse(String text, String pattern) {
		if (StringUtils.isEmpty(text)) {
			return null;
		}
		try {
			// A fresh formatter per call means no instance is shared between threads. Parsing is
			// lenient, so out-of-range fields such as month 13 roll over instead of failing.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
