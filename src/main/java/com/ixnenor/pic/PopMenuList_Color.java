/*
 * Shows a popup list of named colour swatches and remembers which row was picked last. The caller
 * supplies items and a listener. show() creates one PopupWindow around a single ListView on first
 * use and places it horizontally centred on the anchor view, raised above it. Tapping a row
 * dismisses the popup, records and highlights the selection if a listener is set, and reports the
 * position to that listener.
 */
package com.ixnenor.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class PopMenuList_Color implements AdapterView.OnItemClickListener
{
	/**
	 * Starts at 0, so the first row is highlighted before any pick. It changes only in
	 * onItemClick, and only when a listener is set.
	 */
	private int selectedPos = 0;
	private ListMenuListener_Color listener;
	private PopupWindow popWindow;
	private ListView listView;
	private List<MenuItem_Color> menuItems;
	private Context context;

	private BaseAdapter adapter = new BaseAdapter()
	{
		public int getCount()
		{
			// Before setItems is called the list is simply empty.
			return menuItems != null ? menuItems.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			// No item objects or ids are exposed; listeners receive only the position.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled rows skip inflation, so every field below must be set on each call.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.pro_mosaic_menu_item_color, parent, false);
			}

			MenuItem_Color menu = menuItems.get(position);
			String title = menu.getTitle();
			TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
			tvName.setText(title);
			View view_color = convertView.findViewById(R.id.view_color);
			view_color.setBackgroundColor(menu.getColor_int());
			// Both branches are required, because a recycled row keeps the background from its
			// previous position.
			if(position==selectedPos){
				convertView.setBackgroundColor(context.getResources().getColor(R.color.gray5));
			}else{
				convertView.setBackgroundColor(context.getResources().getColor(R.color.gray1));
			}
			return convertView;
		}
	};

	public PopMenuList_Color(Context context)
	{
		this.context=context;
		listView = new ListView(context);
		listView.setOnItemClickListener(this);
		init();
	}
	
	public void setListMenuListener_Color(ListMenuListener_Color listener)
	{
		this.listener = listener;
	}

	public void setItems(List<MenuItem_Color> menuItems)
	{
		this.menuItems = menuItems;
		// Forces visible rows to rebind so the new titles and colours appear.
		adapter.notifyDataSetChanged();
	}

	protected void init()
	{
		listView.setBackgroundResource(R.drawable.menu_normal);
		listView.setSelector(R.drawable.menu_selector);
		listView.setDivider(listView.getResources().getDrawable(R.drawable.menu_divider));
		listView.setDividerHeight(1);
		listView.setAdapter(adapter);
	}

	public void show(final View v)
	{
		// Returning here prevents stacking a second copy while the popup is open.
		if (popWindow != null && popWindow.isShowing())
		{
			return;
		}
		
		// The fixed 160dp width is converted to pixels, for example 320px at a display density of
		// 2.0.
		int dp = 160;  
		int popWidthInPix = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, v.getResources()
						.getDisplayMetrics()));
		
		// The window is built once and reused on later calls. Being focusable and
		// outside-touchable, with a background drawable, lets a tap outside close it.
		if (popWindow == null)
		{
			popWindow = new PopupWindow(listView, popWidthInPix, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popWindow.setTouchable(true);
			popWindow.setFocusable(true);
			popWindow.setOutsideTouchable(true);
			Drawable drawable = v.getResources().getDrawable(R.drawable.transparent);
			popWindow.setBackgroundDrawable(drawable);
		}

		listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		listView.getMeasuredWidth();
		listView.getMeasuredHeight();
		final int[] location = new int[2];
		v.getLocationOnScreen(location);
		popWindow.setAnimationStyle(R.style.pop_animations);
		// x centres the popup on the anchor: anchor left 100, width 200, popup 320 gives 100 + 100
		// - 160 = 40. y lifts it 289dp above the anchor's top edge.
		popWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
				+ v.getWidth() / 2 - popWidthInPix / 2, location[1]
				- AAComMethod.dip2px(context, 289));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The popup closes on every tap, even when no listener is set.
		popWindow.dismiss();
		if (listener != null)
		{
			// The new row is repainted as selected before the listener reacts.
			selectedPos = position; 
			adapter.notifyDataSetChanged();
			listener.onItemClick(position);
		}
	}

	public static interface ListMenuListener_Color
	{
		public void onItemClick(int position);
	}

	/**
	 * Holds either an icon id or a bitmap; each constructor leaves the other as 0 or null. getView
	 * uses only the title and the colour.
	 */
	public static class MenuItem_Color
	{
		private final int iconId;
		private final Bitmap bitmap;
		private final String title;
		private final int color_int;

		public int getColor_int() {
			return color_int;
		}

		public MenuItem_Color(int iconId, String title,int color)
		{
			this.iconId = iconId;
			this.title = title;
			this.bitmap = null;
			this.color_int=color;
		}

		public MenuItem_Color(Bitmap bitmap, String title,int color)
		{
			this.iconId = 0;
			this.bitmap = bitmap;
			this.title = title;
			this.color_int=color;
		}

		public int getIconId()
		{
			return iconId;
		}

		public Bitmap getBitmap()
		{
			return bitmap;
		}

		public String getTitle()
		{
			return title;
		}
	}
}
