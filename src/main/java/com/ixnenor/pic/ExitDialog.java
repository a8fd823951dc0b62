/*
 * Confirmation page with a message and two buttons, both handled by one onClick. Only the confirm
 * button sets RESULT_OK before finishing. Cancel finishes with the default result, which a caller
 * that started this page for a result receives as RESULT_CANCELED.
 */
package com.ixnenor.pic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// 退出确认页：确定返回RESULT_OK，取消直接关闭
public class ExitDialog extends Activity implements View.OnClickListener {

	private Button bt_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("退出");
		TextView tv = new TextView(this);
		tv.setText("确定退出超级马赛克吗？");
		tv.setPadding(30, 30, 30, 30);
		bt_ok = new Button(this);
		bt_ok.setText("确定");
		bt_ok.setOnClickListener(this);
		Button bt_cancel = new Button(this);
		bt_cancel.setText("取消");
		bt_cancel.setOnClickListener(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(tv);
		layout.addView(bt_ok);
		layout.addView(bt_cancel);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		if (v == bt_ok) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
