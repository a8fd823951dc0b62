/*
 * Shows a barcode for data passed in the intent. The text is built from ENCODE_TYPE and
 * ENCODE_DATA, encoded with ZXing in the format named by ENCODE_FORMAT, and drawn into a square
 * bitmap shown above type_des and the text. The text is saved as a generated history row even when
 * encoding fails.
 */
package com.ixnenor.pic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.ContactsContract.Intents.Insert;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.android.Contents;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixnenor.zxing.common.util.AACom;
import com.ixnenor.zxing.common.util.AACommon;

import java.util.EnumMap;
import java.util.Map;

// 生成二维码（可带中心头像），并记入已生成
public final class EncodeActivity extends BaseActivity {

	// MECARD 字段名与名片 Bundle 的键
	private static final String[] MECARD = {"N", Insert.NAME, "TEL", Contents.PHONE_KEYS[0], "EMAIL", Contents.EMAIL_KEYS[0],
			"ORG", Insert.COMPANY, "ADR", Insert.POSTAL, "URL", "URL_KEY", "NOTE", "NOTE_KEY"};

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Intent in = getIntent();
		String type = in.getStringExtra("ENCODE_TYPE"), des = in.getStringExtra("type_des"), text;
		// Contacts become a MECARD string. SMS gets an SMSTO: prefix, and every other type uses
		// ENCODE_DATA unchanged.
		if ("CONTACT_TYPE".equals(type)) {
			Bundle b = in.getBundleExtra("ENCODE_DATA");
			StringBuilder sb = new StringBuilder("MECARD:");
			// Walks field-name and key pairs, skipping empty values. Backslash, semicolon, colon
			// and comma are escaped with a backslash, so a name of Smith, J becomes N:Smith\, J;.
			for (int i = 0; i < MECARD.length; i += 2) {
				String v = b.getString(MECARD[i + 1]);
				if (!TextUtils.isEmpty(v)) sb.append(MECARD[i]).append(':').append(v.replaceAll("[\\\\;:,]", "\\\\$0")).append(';');
			}
			// The extra semicolon closes the card with ;; as in MECARD:N:Ann;TEL:123;;.
			text = sb.append(';').toString();
		} else text = ("SMS_TYPE".equals(type) ? "SMSTO:" : "") + in.getStringExtra("ENCODE_DATA");

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ImageView iv = new ImageView(this);
		TextView tv = new TextView(this);
		tv.setPadding(30, 30, 30, 30);
		tv.setText(des + "\n" + text);
		try {
			// valueOf throws for an unknown or missing format name. Any exception from encoding
			// replaces the text with the error message, and the image stays empty.
			iv.setImageBitmap(encode(text, BarcodeFormat.valueOf(in.getStringExtra("ENCODE_FORMAT"))));
		} catch (Exception e) {
			tv.setText("无法生成二维码：" + e);
		}
		ll.addView(iv);
		ll.addView(tv);
		setContentView(ll);
		new HistoryManager(this, HistoryManager.ENCODED).addHistoryItem(text, des);
	}

	private Bitmap encode(String text, BarcodeFormat format) throws Exception {
		// The side is 7/8 of the screen width: for example, 1080 pixels gives 945.
		int size = getResources().getDisplayMetrics().widthPixels * 7 / 8;
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		BitMatrix m = new MultiFormatWriter().encode(text, format, size, size, hints);
		int[] pixels = new int[size * size];
		// Row-major fill: index i is column i % size and row i / size.
		for (int i = 0; i < pixels.length; i++) pixels[i] = m.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
		// 中心头像约占宽度 1/5，H 级纠错下仍可识别
		String path = AACommon.getPathTxPhoto();
		Bitmap logo = AACom.isFileExist(path) ? BitmapFactory.decodeFile(path) : null;
		if (logo != null) {
			// For a 945-pixel code, the logo is scaled into a 189-pixel square at offset 378 on
			// both axes.
			int s = size / 5, o = (size - s) / 2;
			new Canvas(bitmap).drawBitmap(logo, null, new Rect(o, o, o + s, o + s), null);
		}
		return bitmap;
	}
}
