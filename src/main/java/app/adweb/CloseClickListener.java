/*
 * Click listener that finishes the AdWebActivity it was given whenever its view is clicked.
 */
package app.adweb;

import android.view.View;

// 关闭按钮：关闭页面
class CloseClickListener implements View.OnClickListener {
	private final AdWebActivity activity;

	CloseClickListener(AdWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
