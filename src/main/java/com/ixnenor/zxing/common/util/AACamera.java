/*
 * Static helpers for storage permission and for shrinking and saving pictures.
 */
package com.ixnenor.zxing.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.FileOutputStream;

// 图片与存储权限
public class AACamera {

	// 图片最大边长
	private static final int MAX_SIDE = 1280;

	public static void checkStoragePer(Activity activity) {
		// On API 23 and later, requests read and write storage when write is not granted. Earlier
		// versions grant permissions at install. The answer reaches the activity's
		// onRequestPermissionsResult with request code 1.
		if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
		}
	}

	// 大图缩小后写回原文件
	public static void zoomPhoto_Mosaic(String path, Activity activity) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode reads the size without loading any pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		if (side > MAX_SIDE) {
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			// Scales the longer side down to 1280 and overwrites the same path as PNG: 4000x3000
			// becomes 1280x960. Pictures at or under 1280 are not touched.
			float scale = (float) MAX_SIDE / side;
			saveBitmapToFile(Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true), path);
		}
	}

	public static void saveBitmapToFile(Bitmap bitmap, String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG ignores the quality value. Errors are only printed, and the method returns
			// normally.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
