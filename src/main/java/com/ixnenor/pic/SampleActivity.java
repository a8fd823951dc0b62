/*
 * Picks a picture, crops it in CutPicActivity and saves the crop. Choice_Tx_Dialog opens at start
 * and from the button, and its result arrives in onActivityResult. Request code 10 carries a
 * picked image URI that is resolved to a path. Any other non-crop code uses the path from
 * AACommon.getPathPhoto1. The CUT result reads the static CutPicActivity.bitmap, writes it as PNG
 * and shows where it went.
 */
package com.ixnenor.pic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixnenor.zxing.common.util.AACamera;
import com.ixnenor.zxing.common.util.AACommon;
import com.ixnenor.zxing.common.util.AADate;
import com.ixnenor.zxing.common.util.AAImageUtil;
import com.ixnenor.zxing.dialog.AAShowDialog;
import com.ixnenor.zxing.dialog.Choice_Tx_Dialog;

import java.io.File;

// 图片裁剪：选图，经CutPicActivity裁剪后保存到应用目录
public class SampleActivity extends BaseActivity {

	private static final int CUT = 19;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button bt_choice = new Button(this);
		bt_choice.setText("选择要裁剪的图片");
		bt_choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Choice_Tx_Dialog(myActivity).show();
			}
		});
		setContentView(bt_choice);
		new Choice_Tx_Dialog(this).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// Checked first, since otherwise a finished crop would fall through and start another
		// crop.
		if (requestCode == CUT) {
			String path = AACommon.getMainPath() + File.separator + AADate.getDateStrName() + ".png";
			AACamera.saveBitmapToFile(CutPicActivity.bitmap, path);
			AAShowDialog.showAlert(this, "图片保存路径：" + AACommon.getShowPath(path));
			return;
		}
		String path = requestCode == 10 ? AAImageUtil.getImageAbsolutePath(this, data.getData()) : AACommon.getPathPhoto1();
		startActivityForResult(new Intent(this, CutPicActivity.class).putExtra("path", path), CUT);
	}
}
