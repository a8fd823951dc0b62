/*
 * Process-wide singleton that pushes pages onto a stack and keeps references to them.
 */
package com.ixnenor.pic;

import android.app.Activity;

import java.util.Stack;

// 打开的页面栈
public class ScreenManager {

	private static final ScreenManager instance = new ScreenManager();
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static ScreenManager getScreenManager() {
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}
}
