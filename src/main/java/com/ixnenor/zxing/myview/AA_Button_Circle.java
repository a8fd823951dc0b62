/*
 * Button that draws its own rounded background from XML attributes: a corner radius and fill
 * colors for normal and pressed states. Defaults are #2196F3 with a 2 px radius and a pressed
 * color blended 30% toward white. The XML constructor reads the attributes, builds two
 * GradientDrawables and combines them in a StateListDrawable; the code-only constructor sets none
 * of this. The color helpers are plain per-channel arithmetic; only add_White is used inside the
 * class.
 */
package com.ixnenor.zxing.myview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixnenor.pic.R;

/**
 * ==============================================================
 * 说明：AA_Button_Circle 圆角背景按钮
 * 
 **/
public class AA_Button_Circle extends Button {
	/**
	 * Only getDefaultColor() of each state list is used, so per-state colors inside a supplied
	 * list are ignored.
	 */
	private ColorStateList fillColor;// 背景默认颜色
	private ColorStateList fillColor_pressed;// 按下颜色
	private final static String DefaultColor = "#2196F3";// 背景默认颜色
	/**
	 * Passed as a pixel default to getDimensionPixelSize, so it means 2 px, not 2 dp.
	 */
	private final static int DefaultRadius = 2;// 圆角默认尺寸

	/**
	 * 创建一个自定义按钮 代码添加
	 * 
	 * @param context
	 */
	public AA_Button_Circle(Context context) {
		// Code-only construction keeps the stock Button background and text color.
		super(context);
	}

	/**
	 * 创建一个自定义按钮 xml布局添加
	 * 
	 * @param context
	 * @param attrs
	 */
	public AA_Button_Circle(Context context, AttributeSet attrs) {
		super(context, attrs);

		
		// 获取自定义属性和默认值
		TypedArray myattrs = context.obtainStyledAttributes(attrs,
				R.styleable.aa_button_circle, 0, 0);

		float cornerRadius = myattrs.getDimensionPixelSize(
				R.styleable.aa_button_circle_cornerRadius, DefaultRadius);

		fillColor = myattrs
				.getColorStateList(R.styleable.aa_button_circle_fillColor);
		if (fillColor == null) {
			fillColor = ColorStateList.valueOf(Color.parseColor(DefaultColor));
		}
		fillColor_pressed = myattrs
				.getColorStateList(R.styleable.aa_button_circle_fillColor_pressed);
		// Example: the default #2196F3, (33,150,243), blended 30% toward white gives (99,181,246).
		if (fillColor_pressed == null) {
			fillColor_pressed = ColorStateList
					.valueOf(add_White(fillColor.getDefaultColor(), 30));
		}
		// Recycled once every attribute has been read.
		myattrs.recycle();

		// 创建默认背景
		GradientDrawable gd1 = new GradientDrawable();
		gd1.setColor(fillColor.getDefaultColor());
		gd1.setCornerRadius(cornerRadius);

		// 创建点击后的背景
		GradientDrawable gd2 = new GradientDrawable();
		gd2.setColor(fillColor_pressed.getDefaultColor());
		gd2.setCornerRadius(cornerRadius);

		// 加载背景选择器
		StateListDrawable selector = new StateListDrawable();
		// A negated state matches whenever the view is not pressed, so exactly one of the two
		// drawables applies at a time.
		selector.addState(new int[] { -android.R.attr.state_pressed }, gd1);
		selector.addState(new int[] { android.R.attr.state_pressed }, gd2);

		// 应用背景
		setBackgroundDrawable(selector);

		// 默认字体
		setTextColor(Color.WHITE);

	}

	/**
	 * 透明系数变化
	 * 
	 * @param colors
	 * @param alphas
	 *            0-255
	 * @return
	 */
	public int changeAlpha(int colors, int alphas) {
		// Keeps red, green and blue and swaps in the given alpha, 0 to 255.
		int red = Color.red(colors);
		int green = Color.green(colors);
		int blue = Color.blue(colors);

		colors = Color.argb(alphas, red, green, blue);

		return colors;
	}

	/**
	 * 颜色明暗度变化
	 * 
	 * @param colors
	 * @param bai___hei
	 *            百分比
	 * @return
	 */
	public int change_White_Black(int colors, int bai___hei) {
		
		int red = Color.red(colors);
		int green = Color.green(colors);
		int blue = Color.blue(colors);
		
		// Each channel is scaled by (100 + percent)/100 and capped at 255, keeping alpha; e.g.
		// percent 20 turns red 200 into 240, and percent -50 halves it.
		red = (bai___hei + 100)*red/100;
		green = (bai___hei + 100)*green/100;
		blue = (bai___hei + 100)*blue/100;
		
		if (red >= 255) {
			red = 255;
		}
		if (green >= 255) {
			green = 255;
		}
		if (blue >= 255) {
			blue = 255;
		}
		colors = Color.argb(Color.alpha(colors), red, green, blue);

		return colors;
	}
	/**
	 *  颜色明暗度变化  加白色
	 * @param colors
	 * @param value
	 * @return
	 */
	public int add_White(int colors, int value) {

		int red = Color.red(colors);
		int green = Color.green(colors);
		int blue = Color.blue(colors);

		// 白色
		red = ((100 - value) * red + value * 255) / 100;
		green = ((100 - value) * green + value * 255) / 100;
		blue = ((100 - value) * blue + value * 255) / 100;
		if (red >= 255) {
			red = 255;
		}
		if (green >= 255) {
			green = 255;
		}
		if (blue >= 255) {
			blue = 255;
		}

		colors = Color.argb(Color.alpha(colors), red, green, blue);

		return colors;
	}
}
