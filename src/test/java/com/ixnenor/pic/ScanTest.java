/*
 * Feeds camera preview frames into CaptureActivity. A blank frame starts nothing, while a frame
 * carrying a QR code for s1 opens Scan_Result_Activity. The test then checks that the history page
 * lists two scans and reopens s1, and that the clear dialog keeps the items on cancel and deletes
 * them on confirm.
 */
package com.ixnenor.pic;

import static com.ixnenor.pic.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.*;
import com.google.zxing.*;
import com.google.zxing.client.android.*;
import com.google.zxing.client.android.history.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Test
	public void scanAndHistory() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
		Activity c = buildActivity(CaptureActivity.class).setup().get();
		ShadowCamera cam = shadowOf((Camera) org.robolectric.util.ReflectionHelpers.getField(c, "camera"));
		// NV21 needs 1.5 bytes per pixel, so 640×480×1.5 = 460800 = 640×720 bytes, all zero.
		byte[] f = new byte[640 * 720]; // 默认预览 640x480 的黑帧
		cam.invokePreviewCallback(f);
		assertNull(shadowOf(c).getNextStartedActivity());
		// With no scans stored, clicking history item 0 starts nothing.
		assertNull(shadowOf(click(0)).getNextStartedActivity());
		var m = new MultiFormatWriter().encode("s1", BarcodeFormat.QR_CODE, 640, 480);
		// Writes only the 307200 = 640×480 luma bytes, 0 for a dark module and -1 (255) for a
		// light one; the chroma bytes stay 0.
		for (int i = 0; i < 307200; i++) f[i] = (byte) (m.get(i % 640, i / 640) ? 0 : -1);
		cam.invokePreviewCallback(f);
		assertTrue(show(c));
		HistoryManager hm = new HistoryManager(c);
		// s2 is added directly and comes first in the list, so item 1 is s1.
		hm.addHistoryItem("s2", null);
		c = click(1);
		assertEquals("扫描记录 (2)", ((TextView) c.findViewById(tv_title)).getText());
		assertTrue(show(c));
		// b = -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; the expected size -2·(b+1) is 2
		// after cancel and 0 after delete.
		for (int b = -2; b < 0; b++) { // 取消，删除
			c.findViewById(tv_clear).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(b).performClick();
			// Runs pending main-looper work before counting.
			ShadowLooper.idleMainLooper();
			assertEquals(-2 * (b + 1), hm.buildHistoryItems().size());
		}
	}

	// a 打开的结果页显示 s1
	static boolean show(Activity a) {
		var r = buildActivity(Scan_Result_Activity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The result view text begins with the scanned text followed by a newline.
		return ((TextView) shadowOf(r).getContentView()).getText().toString().startsWith("s1\n");
	}

	static Activity click(int n) {
		// Builds a new history page on each call, clicks item n and returns the page so the
		// activity it started can be read.
		Activity h = buildActivity(HistoryActivity.class).setup().get();
		((ListView) h.findViewById(lv_list)).performItemClick(null, n, n);
		return h;
	}
}
