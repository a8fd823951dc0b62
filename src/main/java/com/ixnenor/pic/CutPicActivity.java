/*
 * Crops a picture loaded from the path extra. CropView draws the source fitted into the view,
 * along with a frame kept in source pixel coordinates, and touches move or resize that frame. The
 * button cuts the frame's area out of the source into the static bitmap field and returns
 * RESULT_OK. A caller reads that field after the result arrives, so it always holds the latest
 * crop.
 */
package com.ixnenor.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import solrivio.demo.AA_BaseActivity;

// 图片裁剪：拖动裁剪框移动，拖动右下角改变大小，确定后结果放在bitmap
public class CutPicActivity extends AA_BaseActivity {

	// 裁剪结果
	public static Bitmap bitmap;
	private Bitmap src;
	CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		src = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		cropView = new CropView(this);
		Button bt_ok = new Button(this);
		bt_ok.setText("确定");
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The frame is already in source pixels, so it is only rounded: for example, left
				// 100.4 and width 200.2 become 100 and 200.
				RectF f = cropView.frame;
				bitmap = Bitmap.createBitmap(src, Math.round(f.left), Math.round(f.top),
						Math.round(f.width()), Math.round(f.height()));
				setResult(RESULT_OK);
				finish();
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 gives the crop view all the height left over after the button.
		layout.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
		layout.addView(bt_ok);
		setContentView(layout);
	}

	class CropView extends View {
		// 裁剪框（图片坐标），初始为居中的正方形
		final RectF frame = new RectF();
		private final Matrix matrix = new Matrix();
		private final Paint paint = new Paint();
		private float lastX, lastY;
		private boolean resize;

		CropView(Context context) {
			super(context);
			// The side is half the shorter edge: for an 800x600 picture it is 300, offset to
			// (250,150), giving a frame from 250 to 550 by 150 to 450.
			float side = Math.min(src.getWidth(), src.getHeight()) / 2f;
			frame.set(0, 0, side, side);
			frame.offset((src.getWidth() - side) / 2, (src.getHeight() - side) / 2);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.WHITE);
		}

		/**
		 * Maps the whole bitmap into the view, scaled uniformly and centred. It is rebuilt on
		 * every draw and touch, so view size changes are picked up.
		 */
		private void fitMatrix() {
			matrix.setRectToRect(new RectF(0, 0, src.getWidth(), src.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			fitMatrix();
			canvas.drawBitmap(src, matrix, null);
			RectF r = new RectF();
			matrix.mapRect(r, frame);
			canvas.drawRect(r, paint);
			// A 30-pixel handle square, in view pixels, drawn at the frame's bottom-right corner.
			canvas.drawRect(r.right - 30, r.bottom - 30, r.right, r.bottom, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Touch points go through the inverse matrix so the frame changes in source pixels,
			// which is what createBitmap takes.
			fitMatrix();
			Matrix inverse = new Matrix();
			matrix.invert(inverse);
			float[] p = { event.getX(), event.getY() };
			inverse.mapPoints(p);
			// The press decides the gesture. For example, with a frame spanning 250 to 550, x must
			// be past 475 and y likewise in the bottom quarter for a resize.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 按在右下角四分之一处为改变大小
				resize = p[0] > frame.right - frame.width() / 4 && p[1] > frame.bottom - frame.height() / 4;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Deltas are measured from the previous event's point, which is saved at the end
				// of every event, including the down.
				float dx = p[0] - lastX, dy = p[1] - lastY;
				if (resize) {
					// Left and top stay fixed. Right and bottom stay inside the picture and at
					// least 10 pixels past the opposite edge.
					frame.right = Math.max(frame.left + 10, Math.min(src.getWidth(), frame.right + dx));
					frame.bottom = Math.max(frame.top + 10, Math.min(src.getHeight(), frame.bottom + dy));
				} else {
					// 裁剪框不出图片
					frame.offset(Math.max(-frame.left, Math.min(src.getWidth() - frame.right, dx)),
							Math.max(-frame.top, Math.min(src.getHeight() - frame.bottom, dy)));
				}
			}
			lastX = p[0];
			lastY = p[1];
			invalidate();
			return true;
		}
	}
}
