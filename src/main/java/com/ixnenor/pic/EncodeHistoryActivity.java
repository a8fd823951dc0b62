/*
 * Lists generated entries, newest first, and reopens EncodeActivity for a tapped row as QR text
 * with its saved des. The shared layout's clear link is hidden. The list reloads in each onResume,
 * so entries added by EncodeActivity appear on return, and the title shows the count.
 */
package com.ixnenor.pic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.zxing.client.android.history.HistoryItem;
import com.google.zxing.client.android.history.HistoryItemAdapter;
import com.google.zxing.client.android.history.HistoryManager;
import com.ixnenor.zxing.common.util.AAViewCom;

// 已生成的二维码，点击重新显示
public final class EncodeHistoryActivity extends BaseActivity {

	private HistoryItemAdapter adapter;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.scan_history);
		AAViewCom.getView(myActivity, R.id.tv_clear).setVisibility(View.GONE);
		adapter = new HistoryItemAdapter(this);
		ListView lv_list = AAViewCom.getLv(myActivity, R.id.lv_list);
		lv_list.setAdapter(adapter);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int number, long id) {
				HistoryItem item = adapter.getItem(number);
				// Saved text is re-encoded as plain text, so a stored MECARD or SMSTO string is
				// kept verbatim; saving it again moves it to the top.
				startActivity(new Intent(myActivity, EncodeActivity.class).putExtra("ENCODE_FORMAT", "QR_CODE")
						.putExtra("ENCODE_TYPE", "TEXT_TYPE").putExtra("ENCODE_DATA", item.getResult()).putExtra("type_des", item.des));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared first because addAll appends to the existing rows.
		adapter.clear();
		adapter.addAll(new HistoryManager(this, HistoryManager.ENCODED).buildHistoryItems());
		AAViewCom.getTv(myActivity, R.id.tv_title).setText("已生成 (" + adapter.getCount() + ")");
	}
}
