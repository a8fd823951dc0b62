/*
 * SQLite helper for one table that holds both scanned and generated entries, each tagged with kind
 * 0 or 1. An instance is bound to one kind, and every query, insert and delete it makes filters on
 * that kind. Each public method opens the database, does its work and closes the helper again, so
 * instances can be created per use.
 */
package com.google.zxing.client.android.history;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnenor.zxing.common.util.AADate;

import java.util.ArrayList;
import java.util.List;

// 扫描记录与已生成的二维码共用一张表，以 kind 区分
public final class HistoryManager extends SQLiteOpenHelper {

	public static final int SCANNED = 0, ENCODED = 1;
	private final String[] kind;

	public HistoryManager(Activity activity) {
		this(activity, SCANNED);
	}

	public HistoryManager(Activity activity, int kind) {
		super(activity, "history.db", null, 1);
		// Kept as a one-element array so it can be passed directly as the selection arguments for
		// kind=?.
		this.kind = new String[] {String.valueOf(kind)};
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, kind INTEGER, text TEXT, time TEXT, des TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 同一内容只留最新一条
	public void addHistoryItem(String text, String des) {
		SQLiteDatabase db = getWritableDatabase();
		// Deleting any earlier row with the same kind and text keeps one row per text. The
		// re-inserted row gets a new id, so it moves to the top of the list.
		db.delete("history", "kind=? AND text=?", new String[] {kind[0], text});
		ContentValues values = new ContentValues();
		values.put("kind", kind[0]);
		values.put("text", text);
		values.put("time", AADate.getTime());
		values.put("des", des);
		db.insert("history", null, values);
		close();
	}

	// 最新的在前
	public List<HistoryItem> buildHistoryItems() {
		List<HistoryItem> items = new ArrayList<HistoryItem>();
		// Sorting by id DESC puts the newest first, because SQLite gives each inserted row an id
		// above the current largest. The cursor is closed before the helper closes the database.
		Cursor c = getReadableDatabase().query("history", new String[] {"text", "time", "des"}, "kind=?", kind, null, null, "id DESC");
		while (c.moveToNext()) {
			items.add(new HistoryItem(c.getString(0), c.getString(1), c.getString(2)));
		}
		c.close();
		close();
		return items;
	}

	public void clearHistory() {
		getWritableDatabase().delete("history", "kind=?", kind);
		close();
	}
}
