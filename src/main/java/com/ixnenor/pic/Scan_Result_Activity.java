/*
 * Shows the text and time of one scanned row. ITEM_NUMBER is an index into HistoryManager's
 * newest-first list, so 0 is the latest scan. The text can be selected for copying.
 */
package com.ixnenor.pic;

import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.client.android.history.HistoryItem;
import com.google.zxing.client.android.history.HistoryManager;

// 扫描结果：显示第 ITEM_NUMBER 条扫描记录
public final class Scan_Result_Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		HistoryItem item = new HistoryManager(this).buildHistoryItems().get(getIntent().getIntExtra("ITEM_NUMBER", 0));
		TextView tv = new TextView(this);
		tv.setPadding(30, 30, 30, 30);
		tv.setTextIsSelectable(true);
		tv.setText(item.getResult() + "\n\n" + item.time);
		setContentView(tv);
	}
}
