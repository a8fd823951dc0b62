/*
 * Reads and writes string and boolean values in one private SharedPreferences file named "temp";
 * setters save with apply, which writes in the background.
 */
package com.ixnenor.zxing.common.util;

import android.content.Context;
import android.content.SharedPreferences;

// 本地临时数据
public class AAComShare {

	private static SharedPreferences getTemp(Context context) {
		return context.getSharedPreferences("temp", Context.MODE_PRIVATE);
	}

	public static void setStrToTemp(Context context, String key, String value) {
		getTemp(context).edit().putString(key, value).apply();
	}

	public static void setBoolToTemp(Context context, String key, boolean value) {
		getTemp(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolFrTemp(Context context, String key) {
		// A key that was never written reads as false.
		return getTemp(context).getBoolean(key, false);
	}
}
