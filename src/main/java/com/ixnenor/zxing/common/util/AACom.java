/*
 * Small static helpers: a file-existence check, reading trimmed text from an EditText, and one
 * Gson instance that every caller shares.
 */
package com.ixnenor.zxing.common.util;

import android.widget.EditText;

import com.google.gson.Gson;

import java.io.File;

// 常用方法
public class AACom {

	private static final Gson gson = new Gson();

	public static boolean isFileExist(String path) {
		// isFile is false for a directory as well as for a missing path.
		return path != null && new File(path).isFile();
	}

	public static String getStrFrEdit(EditText et) {
		return et.getText().toString().trim();
	}

	public static boolean isEditEmpty(EditText et) {
		return getStrFrEdit(et).length() == 0;
	}

	public static Gson getGson() {
		return gson;
	}
}
