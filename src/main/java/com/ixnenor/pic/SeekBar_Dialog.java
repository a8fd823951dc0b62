/*
 * Brush dialog that writes straight into a MosaicView: the bar sets mosaicSize, and the checkbox
 * calls setErase. Both controls start from the view's current values. The view reads them only
 * when a touch begins, so changes apply from the next stroke.
 */
package com.ixnenor.pic;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

// 画笔设置：马赛克大小和橡皮擦
public class SeekBar_Dialog extends Dialog {

	public SeekBar_Dialog(Context context, final MosaicView mosaicView) {
		super(context);
		setTitle("马赛克大小");
		SeekBar seekBar = new SeekBar(context);
		seekBar.setMax(60);
		seekBar.setProgress(mosaicView.mosaicSize);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Progress runs from 0 to 60, and values below 2 become 2. For example, 0 and 1
				// both give 2, so makeGrid and makeBlur never divide by zero.
				mosaicView.mosaicSize = Math.max(2, progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
		CheckBox cb_erase = new CheckBox(context);
		cb_erase.setText("橡皮擦");
		cb_erase.setChecked(mosaicView.erase);
		cb_erase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mosaicView.setErase(isChecked);
			}
		});
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		layout.addView(seekBar);
		layout.addView(cb_erase);
		setContentView(layout);
	}
}
