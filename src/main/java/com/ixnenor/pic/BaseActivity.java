/*
 * Base page that finishes on a rightward swipe starting at the left edge, watched in
 * dispatchTouchEvent before child views get the event.
 */
package com.ixnenor.pic;

import android.view.MotionEvent;

import solrivio.demo.AA_BaseActivity;

// 页面基类：从屏幕左边缘向右滑动关闭页面
public class BaseActivity extends AA_BaseActivity {

	// 有页面处于前台时为true
	public static boolean isRunning = false;

	private boolean swipeBackEnable = true;
	private float downX = -1;

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (swipeBackEnable) {
			int width = getWindow().getDecorView().getWidth();
			// A down in the left 1/20 of the width arms the swipe, for example x below 54 on a
			// 1080-pixel window. An up more than a third of the width (360) further right then
			// finishes the page.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// 只记录从左边缘开始的滑动
				downX = ev.getX() < width / 20f ? ev.getX() : -1;
			} else if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0
					&& ev.getX() - downX > width / 3f) {
				// Returning true consumes this up, so the child under the finger does not receive
				// it.
				finish();
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
