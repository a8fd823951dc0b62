/*
 * Looks up views in an activity by id and casts them to the requested widget type; each typed
 * getter goes through getView.
 */
package com.ixnenor.zxing.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

// 按id查找视图
public class AAViewCom {

	/**
	 * Returns null when the id is not in the activity's current content view.
	 */
	public static View getView(Activity activity, int id) {
		return activity.findViewById(id);
	}

	public static TextView getTv(Activity activity, int id) {
		// The cast throws ClassCastException if the id belongs to another widget type, while a
		// null lookup passes through as null.
		return (TextView) getView(activity, id);
	}

	public static ListView getLv(Activity activity, int id) {
		return (ListView) getView(activity, id);
	}

	public static Button getBtn(Activity activity, int id) {
		return (Button) getView(activity, id);
	}

	public static EditText getEt(Activity activity, int id) {
		return (EditText) getView(activity, id);
	}

	public static RadioButton getRadioButton(Activity activity, int id) {
		return (RadioButton) getView(activity, id);
	}
}
