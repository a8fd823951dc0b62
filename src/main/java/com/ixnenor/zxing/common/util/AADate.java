/*
 * Formats the current time with a new SimpleDateFormat on each call, either in a readable pattern
 * or as digits down to the millisecond.
 */
package com.ixnenor.zxing.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 时间
public class AADate {

	public static String getTime() {
		return format("yyyy-MM-dd HH:mm:ss");
	}

	// 用作文件名
	public static String getDateStrName() {
		// Seventeen digits with no separators, so two calls in the same millisecond give the same
		// name.
		return format("yyyyMMddHHmmssSSS");
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}
}
