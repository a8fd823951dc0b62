/*
 * Shows a message with a single 确定 button whose click closes the dialog.
 */
package com.ixnenor.zxing.dialog;

import android.app.Activity;
import android.view.View;

// 单按钮提示
public class AAShowDialog {

	public static void showAlert(Activity activity, String message) {
		final AAMyAlertDialog dialog = new AAMyAlertDialog(activity);
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
