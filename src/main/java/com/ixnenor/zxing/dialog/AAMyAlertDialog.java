/*
 * Wraps one AlertDialog so callers can set a message and positive or negative buttons with View
 * click listeners instead of DialogInterface listeners, then show and dismiss it.
 */
package com.ixnenor.zxing.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

// 提示框：消息加确定、取消按钮
public class AAMyAlertDialog {

	/**
	 * Created once in the constructor; every method works on this same dialog.
	 */
	private final AlertDialog dialog;

	public AAMyAlertDialog(Activity activity) {
		dialog = new AlertDialog.Builder(activity).create();
	}

	public void setMessage(String message) {
		dialog.setMessage(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
	}

	/**
	 * Adapts the listener by passing it the dialog's own Button for that slot, looked up at click
	 * time. Setting the same slot again replaces the earlier button.
	 */
	private void setButton(final int which, String text, final View.OnClickListener listener) {
		dialog.setButton(which, text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int w) {
				listener.onClick(dialog.getButton(which));
			}
		});
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
