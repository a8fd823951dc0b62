/*
 * Tests the QR generator of ShareActivity. It fills fields with "a:b", picks a content type,
 * presses generate, then builds EncodeActivity from the started intent and decodes its image with
 * ZXing to check the text. It also checks the dialog shown when input is missing, a logo drawn
 * over the center, and the history page.
 */
package com.ixnenor.pic;

import static com.ixnenor.pic.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.*;
import com.google.zxing.*;
import com.ixnenor.zxing.common.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EncodeTest {
	/**
	 * Reassigned to the history page later in codes, after which decode reads the intent that
	 * activity started.
	 */
	Activity a = buildActivity(ShareActivity.class).setup().get();
	/**
	 * The last decoded bitmap, kept so the test can color it red for a logo and check the center
	 * pixel.
	 */
	Bitmap b;

	String make(int rad, int... ets) throws Exception {
		// Each given field gets "a:b", whose colon shows which formats escape it.
		for (int e : ets) AAViewCom.getEt(a, e).setText("a:b");
		AAViewCom.getRadioButton(a, rad).setChecked(true);
		a.findViewById(btn_getcode).performClick();
		return decode();
	}

	String decode() throws Exception {
		var in = shadowOf(a).getNextStartedActivity();
		// No started activity means nothing was generated, so decode returns null.
		if (in == null) return null;
		var v = shadowOf(buildActivity(EncodeActivity.class, in).setup().get()).getContentView();
		b = ((BitmapDrawable) ((ImageView) ((ViewGroup) v).getChildAt(0)).getDrawable()).getBitmap();
		// Uses the width for both dimensions, so the image must be square.
		int w = b.getWidth(), p[] = new int[w * w];
		b.getPixels(p, 0, w, 0, 0, w, w);
		var s = new RGBLuminanceSource(w, w, p);
		// HybridBinarizer works on the raw RGB pixels, and MultiFormatReader detects the code
		// format by itself.
		return new MultiFormatReader().decode(new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(s))).getText();
	}

	@Test
	public void codes() throws Exception {
		// The text type with no text generates nothing and shows a dialog instead.
		assertNull(make(rad_txt));
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertEquals("a:b", make(rad_website, et_website));
		// A contact encodes as MECARD with each colon escaped by a backslash.
		assertEquals("MECARD:N:a\\:b;TEL:a\\:b;;", make(rad_contact, et_name, et_tel));
		assertEquals("SMSTO:a:b:a:b", make(rad_msg, et_msg_tel, et_msg_content));
		String wifi = "WIFI:T:WEP;P:\"\";S:a:b;";
		// Only the network name is filled, so the password is empty quotes and the type is WEP.
		assertEquals(wifi, make(rad_wifi, et_wifi_name));
		b.eraseColor(Color.RED);
		// An all-red bitmap saved as the logo file is drawn over the next code.
		AACamera.saveBitmapToFile(b, AACommon.getPathTxPhoto());
		assertEquals("a:b", make(rad_txt, et_txt));
		// The code still decodes even though the logo covers its center pixel.
		assertEquals(Color.RED, b.getPixel(b.getWidth() / 2, b.getWidth() / 2));
		a = buildActivity(EncodeHistoryActivity.class).setup().get();
		// The history title shows how many codes are stored.
		assertEquals("已生成 (4)", AAViewCom.getTv(a, tv_title).getText());
		// Item 1 of the history list reopens the Wi-Fi code, so decode reads the intent the
		// history page started.
		AAViewCom.getLv(a, lv_list).performItemClick(null, 1, 1);
		assertEquals(wifi, decode());
	}
}
