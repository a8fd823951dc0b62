/*
 * Runs the crop flow from start to end. It writes an album image to the cache, answers the picture
 * chooser with it, builds the crop page from the resulting request, drags in picture coordinates
 * and passes the crop result back to the page that started it. One test checks that the QR logo
 * file equals the moved frame; the other checks that cancelling writes nothing and that a resized
 * frame is saved.
 */
package com.ixnenor.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnenor.zxing.common.util.AACamera;
import com.ixnenor.zxing.common.util.AACommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

// 裁剪：二维码logo和图片裁剪两条路径
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
	/**
	 * The 100×80 gradient from MosaicTest gives every pixel a different color, so crops can be
	 * compared exactly.
	 */
	Bitmap pic = MosaicTest.picture(100, 80);

	// 选图后返回裁剪页的请求
	Intent choose(Activity activity) {
		String path = new File(AACommon.getCacheFilesPath(), "album.png").getPath();
		AACamera.saveBitmapToFile(pic, path);
		// Item 0 of the latest chooser is the album.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Answers the pick request with a file Uri pointing to album.png.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
		// The source page then starts the crop page for a result, and that request is returned.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	// 在裁剪页拖动（图片坐标），结果交回来源页
	void cut(Activity from, Intent request, boolean ok, float x0, float y0, float x1, float y1) {
		CutPicActivity cut = Robolectric.buildActivity(CutPicActivity.class, request).setup().get();
		View v = cut.cropView;
		// s is the scale that fits a 100×80 image into the view, and dx, dy are the centering
		// offsets; for example, a 400×400 view gives s = 4, dx = 0, dy = 40.
		float s = Math.min(v.getWidth() / 100f, v.getHeight() / 80f), dx = (v.getWidth() - 100 * s) / 2, dy = (v.getHeight() - 80 * s) / 2;
		// Converts picture points to view points as offset + picture × s.
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dx + x0 * s, dy + y0 * s, 0));
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, dx + x1 * s, dy + y1 * s, 0));
		// When ok is true, the sibling at index 1 of the crop view's parent is pressed; otherwise
		// the back key cancels.
		if (ok) {
			((android.view.ViewGroup) v.getParent()).getChildAt(1).performClick();
		} else {
			cut.onBackPressed();
		}
		// Passes back only the crop page's result code, with no data.
		shadowOf(from).receiveResult(request, shadowOf(cut).getResultCode(), null);
	}

	@Test
	public void logoIsTheMovedFrame() {
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		// Opens the picture chooser from the share page.
		share.findViewById(R.id.btn_choice_pic).performClick();
		// 初始框(30,20)-(70,60)，右移10上移5
		cut(share, choose(share), true, 50, 40, 60, 35);
		// The saved logo must match the picture region at x 40, y 15, sized 40×40, pixel for
		// pixel.
		assertTrue(Bitmap.createBitmap(pic, 40, 15, 40, 40).sameAs(BitmapFactory.decodeFile(AACommon.getPathTxPhoto())));
		// The share page shows the logo path with the storage root replaced by the display label.
		assertEquals(AACommon.getShowPath(AACommon.getPathTxPhoto()), ((TextView) share.findViewById(R.id.tv_logo_addr)).getText());
	}

	@Test
	public void cutFromEditorSavesTheSizedFrame() {
		ProMosaic editor = Robolectric.buildActivity(ProMosaic.class).setup().get();
		editor.findViewById(R.id.bt_cut).performClick();
		// The cut button starts SampleActivity, which is then built from that intent.
		Intent start = shadowOf(editor).getNextStartedActivity();
		SampleActivity sample = Robolectric.buildActivity(SampleActivity.class, start).setup().get();
		Intent request = choose(sample);
		// Counts the entries in the main folder before the cancelled crop.
		int files = new File(AACommon.getMainPath()).list().length;
		// Dragging the middle and then pressing back must leave that count unchanged.
		cut(sample, request, false, 50, 40, 60, 40);
		assertEquals(files, new File(AACommon.getMainPath()).list().length);
		// 拖右下角：框变为(30,20)-(80,55)
		cut(sample, request, true, 68, 58, 78, 53);
		// The save dialog message holds the saved path with the display label, which is mapped
		// back to the real storage root to read the file.
		String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		Bitmap saved = BitmapFactory.decodeFile(shown.replace("图片保存路径：存储卡", Environment.getExternalStorageDirectory().getPath()));
		// The drag starts at (68,58), near the (70,60) corner, so that corner moves by (+10,-5)
		// while (30,20) stays put; the resulting 50×35 region must match the saved file.
		assertTrue(Bitmap.createBitmap(pic, 30, 20, 50, 35).sameAs(saved));
	}
}
