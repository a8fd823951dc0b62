/*
 * One long scenario on the ProMosaic editor. It loads a camera photo and then an album picture,
 * paints strokes given in picture coordinates and reads back each saved file to check which pixels
 * changed. The steps run in order and share state: the size dialog layout found once is used again
 * for the eraser checkbox, and the chosen mode, effect and size stay in force for later strokes.
 * picture() also builds the image used by CropTest.
 */
package com.ixnenor.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import com.ixnenor.zxing.common.util.AACamera;
import com.ixnenor.zxing.common.util.AACommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;

// 马赛克编辑：选图、各模式和效果涂抹、颜色、大小、擦除、清除、保存、退出
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicTest {
	ProMosaic activity = Robolectric.buildActivity(ProMosaic.class).setup().get();
	/**
	 * The editing view; strokes are sent to it directly.
	 */
	MosaicView mv = activity.findViewById(R.id.iv_content);
	/**
	 * A 100×100 gradient that is loaded through the album later.
	 */
	Bitmap pic = picture(100, 100);

	/**
	 * Each pixel gets red 2x, green 2y and blue x·y mod 256, so when w and h are at most 128 no
	 * two pixels match; for example, (30,50) becomes 0xff3c64dc.
	 */
	static Bitmap picture(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				b.setPixel(x, y, 0xff000000 | x * 2 << 16 | y * 2 << 8 | (x * y) % 256);
		return b;
	}

	/**
	 * Taps the chooser item and answers the started request with RESULT_OK and the given data.
	 */
	void choose(int item, Intent result) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
	}

	void stroke(float... xy) {
		// Treats the picture as 100 units square fitted into the view: s is the scale, and each
		// point is offset so that the square is centered.
		float s = Math.min(mv.getWidth(), mv.getHeight()) / 100f;
		for (int i = 0; i < xy.length; i += 2) {
			// The first pair is DOWN, the last pair is UP and any pairs between are MOVE; with
			// only two pairs there is no MOVE.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			mv.onTouchEvent(MotionEvent.obtain(0, 0, action, (mv.getWidth() - 100 * s) / 2 + xy[i] * s,
					(mv.getHeight() - 100 * s) / 2 + xy[i + 1] * s, 0));
		}
	}

	/**
	 * Pressing save shows a dialog whose message is either the saved path or a prompt.
	 */
	String save() {
		activity.findViewById(R.id.bt_save).performClick();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	Bitmap saved() {
		// Maps the displayed 存储卡 prefix back to the real storage root and decodes the saved file.
		return BitmapFactory.decodeFile(save().replace("图片保存路径：存储卡", Environment.getExternalStorageDirectory().getPath()));
	}

	void menu(int button, int item) {
		activity.findViewById(button).performClick();
		// The menu opens as a popup whose content is a ListView, and the item is clicked by
		// position.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		list.performItemClick(null, item, 0);
	}

	@Test
	public void editsPictureFromCameraAndAlbum() throws Exception {
		// A 60×40 photo is written in advance to the path where the camera would write it.
		AACamera.saveBitmapToFile(picture(60, 40), AACommon.getPathPhoto1());
		// 相机应用把照片写到getPathPhoto1后返回
		activity.onActivityResult(9, Activity.RESULT_OK, null);
		// Request code 9 is the camera path; one short stroke gives the editor something to save.
		stroke(10, 10, 11, 10);
		// The saved file keeps the photo's own width of 60.
		assertEquals(60, saved().getWidth());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		pic.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// The ContentResolver shadow serves the PNG bytes for this content Uri.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		// Closes the dialog left open by the previous save.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		activity.findViewById(R.id.bt_load).performClick();
		choose(0, new Intent().setData(uri));
		// A newly loaded image with no strokes cannot be saved, so the prompt appears instead.
		assertEquals("请选择图片并修改", save());

		// 网格效果：路径上的格子变为平均色，别处不变
		stroke(20, 50, 40, 50);
		Bitmap b = saved();
		assertNotEquals(pic.getPixel(30, 50), b.getPixel(30, 50));
		assertEquals(pic.getPixel(80, 80), b.getPixel(80, 80));
		// (32,48) and (45,58) fall in the same cell and get the same averaged color.
		assertEquals(b.getPixel(32, 48), b.getPixel(45, 58));

		// 大小：格子变为4
		activity.findViewById(R.id.bt_mysize).performClick();
		// The first child of the size dialog holds the SeekBar at index 0 and the eraser CheckBox
		// at index 1, which is used later.
		ViewGroup sizeLayout = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((SeekBar) ((ViewGroup) sizeLayout.getChildAt(0)).getChildAt(0)).setProgress(4);
		stroke(70, 20, 70, 21);
		b = saved();
		// With cell size 4, (68,20) and (71,23) share the cell covering 68 to 71, while (71,20)
		// and (72,20) lie on either side of the boundary at 72.
		assertEquals(b.getPixel(68, 20), b.getPixel(71, 23));
		assertNotEquals(b.getPixel(71, 20), b.getPixel(72, 20));

		// 颜色菜单：绿色
		menu(R.id.bt_color, 3);
		stroke(20, 80, 21, 80);
		// The stroked pixel becomes exactly the white_green resource color.
		assertEquals(activity.getResources().getColor(R.color.white_green), saved().getPixel(20, 80));

		// 矩形模式 + 模糊：只改矩形内
		menu(R.id.bt_mode, 1);
		menu(R.id.bt_effect, 2);
		// Down at (60,60), move to (75,70), up at (90,90): (80,80) lies inside the rectangle and
		// (95,95) lies outside it.
		stroke(60, 60, 75, 70, 90, 90);
		b = saved();
		assertNotEquals(pic.getPixel(80, 80), b.getPixel(80, 80));
		assertEquals(pic.getPixel(95, 95), b.getPixel(95, 95));

		// 橡皮擦恢复原图
		CheckBox erase = (CheckBox) ((ViewGroup) sizeLayout.getChildAt(0)).getChildAt(1);
		// Uses the size dialog layout found earlier; checking this box makes strokes erase.
		erase.setChecked(true);
		stroke(60, 60, 90, 90);
		// Erasing over the rectangle restores the original pixel at (80,80).
		assertEquals(pic.getPixel(80, 80), saved().getPixel(80, 80));

		// 清除后没有马赛克
		activity.findViewById(R.id.bt_clear).performClick();
		// After clearing, there is nothing to save again.
		assertEquals("请选择图片并修改", save());

		// 返回键打开退出页，确定后关闭
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key opened ExitDialog for a result.
		Intent exit = shadowOf(activity).getNextStartedActivityForResult().intent;
		ExitDialog dialog = Robolectric.buildActivity(ExitDialog.class, exit).setup().get();
		// The second button in the dialog's first layout confirms.
		ViewGroup buttons = (ViewGroup) dialog.findViewById(android.R.id.content);
		((ViewGroup) buttons.getChildAt(0)).getChildAt(1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		// Passing the OK result back makes the editor finish.
		shadowOf(activity).receiveResult(exit, Activity.RESULT_OK, null);
		assertTrue(activity.isFinishing());
	}
}
