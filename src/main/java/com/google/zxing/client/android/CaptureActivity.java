/*
 * Scans barcodes with the camera: a full-screen SurfaceView shows the preview, and every preview
 * frame goes to one MultiFormatReader until a frame decodes. The camera is opened in onResume and
 * released in onPause, while the surface arrives on its own through the SurfaceHolder callbacks.
 * startPreview is called from both paths and runs only once camera and surface are both set, so
 * either order works. On a hit, the text and format are saved as a scanned history row and
 * Scan_Result_Activity opens to show it.
 */
package com.google.zxing.client.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.common.HybridBinarizer;
import com.ixnenor.pic.Scan_Result_Activity;

// 扫码：相机预览，逐帧解码，识别后记入扫描记录并显示结果
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private SurfaceHolder surface; // 预览面建好后才非空
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		SurfaceView surfaceView = new SurfaceView(this);
		setContentView(surfaceView);
		surfaceView.getHolder().addCallback(this);
		// Without the permission, onResume skips the camera; the user's answer is checked in
		// onRequestPermissionsResult.
		if (!hasCamera()) requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);
	}

	private boolean hasCamera() {
		return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		// An empty results array means the request was cancelled, and it is handled as a denial.
		if (results.length == 0 || results[0] != PackageManager.PERMISSION_GRANTED) close("未获得相机权限");
	}

	private void close(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!hasCamera()) return;
		try {
			// Camera.open can throw when the camera is busy, and returns null when there is no
			// back camera; both cases end in close.
			camera = Camera.open();
		} catch (Exception e) {
			camera = null;
		}
		if (camera == null) {
			close("无法打开相机");
			return;
		}
		camera.setDisplayOrientation(90);// 竖屏预览
		camera.setPreviewCallback(this);
		startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is cleared before release so onPreviewFrame is not invoked for a camera
			// being released.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		// Needs both camera and surface, so whichever of onResume and surfaceCreated comes second
		// starts the preview.
		if (camera == null || surface == null) return;
		try {
			camera.setPreviewDisplay(surface);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void surfaceCreated(SurfaceHolder h) {
		surface = h;
		startPreview();
	}

	public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder h) {
		surface = null;
	}

	// 解码预览帧的亮度（Y）平面
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Only the luminance plane is read: the source takes the first width*height bytes of the
		// frame. For example, a 640x480 preview uses the first 307200 bytes.
		Camera.Size size = cam.getParameters().getPreviewSize();
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
					data, size.width, size.height, 0, 0, size.width, size.height, false))));
		} catch (Exception e) {
			return; // 本帧无码
		}
		// Stops further frames so a second decode can't add another row or open a second result
		// page.
		cam.setPreviewCallback(null);
		new HistoryManager(this).addHistoryItem(result.getText(), result.getBarcodeFormat().toString());
		// Index 0 is the newest scanned row, which is the one just added, because
		// buildHistoryItems sorts by id descending.
		startActivity(new Intent(this, Scan_Result_Activity.class).putExtra("ITEM_NUMBER", 0));
		finish();
	}
}
