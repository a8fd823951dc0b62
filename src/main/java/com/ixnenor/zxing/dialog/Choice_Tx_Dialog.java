/*
 * Shows a two-item chooser. The album item starts an image pick with request code 10, and the
 * camera item starts a capture that writes to the fixed photo path with request code 9. The
 * calling activity handles both codes in onActivityResult.
 */
package com.ixnenor.zxing.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixnenor.zxing.common.util.AACommon;

import java.io.File;

// 选择图片：相册(请求码10)或拍照(请求码9)
public class Choice_Tx_Dialog {

	private final Activity activity;

	public Choice_Tx_Dialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		new AlertDialog.Builder(activity).setTitle("选择图片")
				.setItems(new String[] { "相册", "拍照" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 is 相册; any other index is treated as 拍照.
						if (which == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							activity.startActivityForResult(intent, 10);
						} else {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// With EXTRA_OUTPUT the camera app writes the full image to this file
							// instead of returning it in the result Intent, so the caller reads
							// getPathPhoto1 afterwards.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AACommon.getPathPhoto1())));
							activity.startActivityForResult(intent, 9);
						}
					}
				}).show();
	}
}
