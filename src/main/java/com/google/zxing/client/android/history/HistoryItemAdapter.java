/*
 * List adapter for history rows on the built-in two-line item layout. The base adapter inflates or
 * reuses the row, and getView then overwrites text1 with the content and text2 with des and time.
 */
package com.google.zxing.client.android.history;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// 每行：内容；类型说明与时间。空记录的占位行显示“暂无记录”
public final class HistoryItemAdapter extends ArrayAdapter<HistoryItem> {

	public HistoryItemAdapter(Activity activity) {
		super(activity, android.R.layout.simple_list_item_2, android.R.id.text1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		HistoryItem item = getItem(position);
		// A null result marks a placeholder row: text1 gets the no-records text and text2 stays
		// blank. Otherwise, des plus two spaces goes before the time only when des is non-null.
		boolean empty = item.getResult() == null;
		((TextView) view.findViewById(android.R.id.text1)).setText(empty ? "暂无记录" : item.getResult());
		((TextView) view.findViewById(android.R.id.text2)).setText(empty ? "" : (item.des == null ? "" : item.des + "  ") + item.time);
		return view;
	}
}
