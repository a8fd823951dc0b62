/*
 * Immutable history row built from the text, time and des columns; a null result is shown as a
 * placeholder.
 */
package com.google.zxing.client.android.history;

// 一条记录：内容、时间、类型说明（扫描时为码制）
public final class HistoryItem {
	private final String result;
	public final String time, des;

	public HistoryItem(String result, String time, String des) {
		this.result = result;
		this.time = time;
		this.des = des;
	}

	public String getResult() {
		return result;
	}
}
