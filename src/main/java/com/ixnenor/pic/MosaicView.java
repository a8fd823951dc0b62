/*
 * Mosaic editor: bmSrc holds the loaded picture, and bmResult is a mutable copy that strokes are
 * painted into. Every touch point is mapped from view to bitmap coordinates through the inverse
 * fit matrix. On each down, preparePaint picks what to paint: a grid-averaged or blurred copy of
 * the source as a shader, the source itself when erasing, or the solid mosaicColor for COLOR.
 * Painting then copies those pixels into bmResult along a path or inside a dragged rectangle.
 * clear resets the result, and save writes it as PNG.
 */
package com.ixnenor.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnenor.zxing.common.util.AACamera;
import com.ixnenor.zxing.common.util.AACommon;
import com.ixnenor.zxing.common.util.AADate;

import java.io.File;

// 马赛克画板：在图片上按路径或矩形涂抹马赛克
public class MosaicView extends View {

	public enum Effect {
		GRID, COLOR, BLUR
	}

	public enum Mode {
		PATH, GRID
	}

	// 马赛克格子大小（图片像素），画笔宽度为它的两倍
	public int mosaicSize = 16;
	/**
	 * Set from SeekBar_Dialog and read only in preparePaint, so a change applies from the next
	 * down.
	 */
	boolean erase;

	private Bitmap bmSrc;// 原图
	private Bitmap bmResult;// 加了马赛克的图
	private Effect effect = Effect.GRID;
	private Mode mode = Mode.PATH;
	/**
	 * Set on the paint at each down; COLOR is the effect that leaves the shader unset.
	 */
	private int mosaicColor;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint();
	private final Matrix matrix = new Matrix();// 图片坐标到视图坐标
	private final Path path = new Path();
	private final RectF rect = new RectF();// 矩形模式拖出的区域（图片坐标）
	/**
	 * Down point in bitmap coordinates, which is the fixed corner of a dragged rectangle.
	 */
	private float startX, startY;

	public MosaicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setSrcPath(String path) {
		// Converted to ARGB_8888; clear then makes a fresh result copy from it, dropping any
		// earlier strokes.
		bmSrc = BitmapFactory.decodeFile(path).copy(Bitmap.Config.ARGB_8888, false);
		clear();
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setMosaicColor(int color) {
		mosaicColor = color;
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
	}

	public void setErase(boolean erase) {
		this.erase = erase;
	}

	public void clear() {
		if (bmSrc != null) {
			// A mutable copy, so a Canvas can draw into it while bmSrc stays unchanged for erasing
			// and for save's comparison.
			bmResult = bmSrc.copy(Bitmap.Config.ARGB_8888, true);
		}
		invalidate();
	}

	// 保存到应用目录，返回路径；没有图片或没有马赛克时返回null
	public String save() {
		// sameAs compares size, config and pixels, so an untouched result returns null without
		// writing a file.
		if (bmResult == null || bmResult.sameAs(bmSrc)) {
			return null;
		}
		String path = AACommon.getMainPath() + File.separator + AADate.getDateStrName() + ".png";
		AACamera.saveBitmapToFile(bmResult, path);
		return path;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bmResult == null) {
			return;
		}
		fitMatrix();
		canvas.drawBitmap(bmResult, matrix, null);
		// Non-empty only during a rectangle drag, and drawn as an outline mapped to view
		// coordinates.
		if (!rect.isEmpty()) {
			RectF r = new RectF();
			matrix.mapRect(r, rect);
			canvas.drawRect(r, strokePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false before a picture is loaded leaves the gesture to the parent view.
		if (bmResult == null) {
			return false;
		}
		// 视图坐标换算到图片坐标
		fitMatrix();
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] p = { event.getX(), event.getY() };
		inverse.mapPoints(p);
		// Draws go straight into bmResult, so each stroke stays until clear is called.
		Canvas canvas = new Canvas(bmResult);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startX = p[0];
			startY = p[1];
			path.reset();
			path.moveTo(p[0], p[1]);
			// The paint and shader are built once per gesture, so effect, size and erase changes
			// take effect from the next down.
			preparePaint();
		}
		if (mode == Mode.PATH) {
			// 点一下也涂抹
			path.lineTo(p[0], p[1]);
			// The path grows from the down point and is redrawn in full on every event.
			canvas.drawPath(path, paint);
		} else {
			// Normalised so dragging up or left still gives a positive rectangle. It is painted
			// only on the up, then emptied so onDraw stops outlining it.
			rect.set(Math.min(startX, p[0]), Math.min(startY, p[1]), Math.max(startX, p[0]), Math.max(startY, p[1]));
			if (event.getAction() == MotionEvent.ACTION_UP) {
				canvas.drawRect(rect, paint);
				rect.setEmpty();
			}
		}
		invalidate();
		return true;
	}

	// 图片居中缩放到视图大小
	private void fitMatrix() {
		// Uses bmResult's size, which matches bmSrc, so touches and drawing share one mapping.
		matrix.setRectToRect(new RectF(0, 0, bmResult.getWidth(), bmResult.getHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
	}

	// 按当前效果准备画笔：擦除时画原图
	private void preparePaint() {
		// The brush is twice the cell size in bitmap pixels: a size of 16 gives 32, which looks
		// wider on screen when the picture is scaled up.
		paint.setStrokeWidth(mosaicSize * 2);
		paint.setStyle(mode == Mode.PATH ? Paint.Style.STROKE : Paint.Style.FILL);
		paint.setColor(mosaicColor);
		// The shader bitmap is full size and unshifted, so each painted pixel takes the matching
		// pixel of the processed copy, and CLAMP never comes into play.
		Bitmap bitmap = erase ? bmSrc : effect == Effect.GRID ? makeGrid() : effect == Effect.BLUR ? makeBlur() : null;
		paint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	// 每个格子填充格内颜色的平均值
	private Bitmap makeGrid() {
		// Tiles are n by n from the top-left, with edge tiles clipped: a width of 100 with n of 16
		// gives six full columns and a last one 4 pixels wide. Channels are summed as longs per
		// tile.
		int w = bmSrc.getWidth(), h = bmSrc.getHeight(), n = mosaicSize;
		int[] pixels = new int[w * h];
		bmSrc.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int top = 0; top < h; top += n) {
			for (int left = 0; left < w; left += n) {
				int right = Math.min(left + n, w), bottom = Math.min(top + n, h);
				long a = 0, r = 0, g = 0, b = 0, count = (right - left) * (bottom - top);
				for (int y = top; y < bottom; y++) {
					for (int x = left; x < right; x++) {
						int c = pixels[y * w + x];
						// The unsigned shift keeps alpha in 0..255; the other channels are masked
						// after a signed shift.
						a += c >>> 24;
						r += (c >> 16) & 0xff;
						g += (c >> 8) & 0xff;
						b += c & 0xff;
					}
				}
				// Averages round down: for example, red values 10 and 13 give 11.
				int avg = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
				for (int y = top; y < bottom; y++) {
					for (int x = left; x < right; x++) {
						pixels[y * w + x] = avg;
					}
				}
			}
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	// 缩小再放大得到模糊效果
	private Bitmap makeBlur() {
		int w = bmSrc.getWidth(), h = bmSrc.getHeight();
		// Each side is divided by mosaicSize, with a floor of 1 pixel, then scaled back with
		// filtering: 1000x800 at size 16 goes to 62x50 and back.
		Bitmap small = Bitmap.createScaledBitmap(bmSrc, Math.max(1, w / mosaicSize), Math.max(1, h / mosaicSize), true);
		return Bitmap.createScaledBitmap(small, w, h, true);
	}
}
