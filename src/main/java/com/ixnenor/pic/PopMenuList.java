/*
 * Thin wrapper over PopMenuList_Color for text menus. MenuItem passes a transparent colour to the
 * coloured item type, and ListMenuListener extends the coloured listener, so both go straight to
 * the wrapped menu. setItems copies the list into a new list of the parent item type.
 */
package com.ixnenor.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// 文字选项弹出菜单：借用PopMenuList_Color，色块为透明
public class PopMenuList {

	private final PopMenuList_Color menu;

	public PopMenuList(Context context) {
		menu = new PopMenuList_Color(context);
	}

	public void setItems(List<MenuItem> menuItems) {
		menu.setItems(new ArrayList<PopMenuList_Color.MenuItem_Color>(menuItems));
	}

	public void setListMenuListener(ListMenuListener listener) {
		menu.setListMenuListener_Color(listener);
	}

	public void show(View v) {
		menu.show(v);
	}

	public static interface ListMenuListener extends PopMenuList_Color.ListMenuListener_Color {
	}

	public static class MenuItem extends PopMenuList_Color.MenuItem_Color {
		public MenuItem(Bitmap bitmap, String title) {
			super(bitmap, title, Color.TRANSPARENT);
		}
	}
}
