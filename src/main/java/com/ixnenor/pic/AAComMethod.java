/*
 * Static helpers for converting dp to pixels and for copying a file.
 */
package com.ixnenor.pic;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class AAComMethod {

	public static int dip2px(Context context, int dp) {
		// Rounds dp times density: for example, 10 dp at density 2.75 is 27.5, which becomes 28.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	// 复制文件
	public static void fileChannelCopy(File from, File to) {
		// Both channels close through try-with-resources. Errors are only printed, and the method
		// returns normally either way.
		try (FileChannel in = new FileInputStream(from).getChannel();
				FileChannel out = new FileOutputStream(to).getChannel()) {
			in.transferTo(0, in.size(), out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
