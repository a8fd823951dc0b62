/*
 * Turns an image Uri into a file path. A file Uri returns its own path; a Uri with any other
 * scheme is copied byte for byte into a new timestamp-named .jpg in the cache folder.
 */
package com.ixnenor.zxing.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

// 图片Uri转路径
public class AAImageUtil {

	public static String getImageAbsolutePath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// content: 等复制到缓存
		String path = AACommon.getCacheFilesPath() + File.separator + AADate.getDateStrName() + ".jpg";
		try (InputStream in = context.getContentResolver().openInputStream(uri);
				FileOutputStream out = new FileOutputStream(path)) {
			byte[] buf = new byte[8192];
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while opening or copying returns null instead of a path, and a partly
			// written file may stay in the cache.
			return null;
		}
		return path;
	}
}
