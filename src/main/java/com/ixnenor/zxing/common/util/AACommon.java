/*
 * Builds paths under the external storage root for the app's main and cache folders, creating the
 * folder on every lookup, and derives fixed file paths for a camera photo and a QR logo.
 */
package com.ixnenor.zxing.common.util;

import android.os.Environment;

import java.io.File;

// 应用在存储卡上的目录
public class AACommon {

	public static String getMainPath() {
		return getDir("ProMosaic");
	}

	public static String getCacheFilesPath() {
		return getDir("ProMosaic/cache");
	}

	// 拍照图片
	public static String getPathPhoto1() {
		return getCacheFilesPath() + "/photo1.jpg";
	}

	// 二维码logo
	public static String getPathTxPhoto() {
		return getMainPath() + "/logo.png";
	}

	// 显示给用户的路径
	public static String getShowPath(String path) {
		// Replaces every occurrence of the storage root with a display label; for example, a root
		// of /sdcard turns /sdcard/ProMosaic/logo.png into 存储卡/ProMosaic/logo.png.
		return path.replace(Environment.getExternalStorageDirectory().getPath(), "存储卡");
	}

	private static String getDir(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), name);
		// The mkdirs result is ignored, so the path is returned whether or not the folder could be
		// created.
		dir.mkdirs();
		return dir.getPath();
	}
}
