/*
 * Gets the launcher activity from the package manager, starts it, prints its visible texts and the
 * chooser dialog, and asserts that it is ProMosaic showing the album and camera chooser. It also
 * checks the background color of the rounded save button, unpressed and pressed, and that a swipe
 * from the left edge closes HistoryActivity but not ProMosaic.
 */
package com.ixnenor.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnenor.zxing.myview.AA_Button_Circle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

// 启动应用：清单里的启动页，打印屏幕上的文字和弹出的对话框
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void launcherShowsProMosaicAndPictureChoice() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixnenor.pic");
		// The launch intent names the component class, which is loaded and narrowed to Activity so
		// it can be built.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println("screen " + type.getSimpleName() + ":");
		// Prints the visible text views of the whole window to the test output.
		print(activity.getWindow().getDecorView());
		// ProMosaic opens the picture chooser on start, so the latest dialog is that chooser.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] items = org.robolectric.Shadows.shadowOf(dialog).getItems();
		System.out.println("dialog " + org.robolectric.Shadows.shadowOf(dialog).getTitle() + ": " + Arrays.toString(items));
		assertEquals(ProMosaic.class, type);
		assertTrue(dialog.isShowing());
		assertEquals("[相册, 拍照]", Arrays.toString(items));

		// 圆角按钮：按下时换成加白的背景
		AA_Button_Circle save = activity.findViewById(R.id.bt_save);
		int purple = activity.getColor(R.color.purple);
		// getCurrent returns the state drawable for the current state, which is plain purple when
		// unpressed.
		assertEquals(purple, ((GradientDrawable) save.getBackground().getCurrent()).getColor().getDefaultColor());
		save.setPressed(true);
		// When pressed, the color must equal add_White(purple, 30) computed by the button itself.
		assertEquals(save.add_White(purple, 30), ((GradientDrawable) save.getBackground().getCurrent()).getColor().getDefaultColor());
	}

	// 从左边缘右滑关闭页面，ProMosaic关闭了此功能
	@Test
	public void swipeBackOnlyWhereEnabled() {
		BaseActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		BaseActivity editor = Robolectric.buildActivity(ProMosaic.class).setup().get();
		for (BaseActivity a : new BaseActivity[] { history, editor }) {
			// DOWN at x 2, near the left edge, then UP at x 250 on the same row makes a right
			// swipe.
			a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 200, 0));
			a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 200, 0));
		}
		assertTrue(history.isFinishing());
		assertFalse(editor.isFinishing());
	}

	private static void print(View view) {
		// Hidden and gone views are skipped together with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		// Recurses depth-first, so texts print in child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
