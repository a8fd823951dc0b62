/*
 * Builds the overlay for a video ad: a FrameLayout holding one download button. The button's
 * clicks go to an AdDownloadClickListener that receives this object, which exposes ad, callback
 * and both views as public fields. The constructor also stores the application context in
 * AdContext.context.
 */
package app.video.controls;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

import ijk.mno.xyz.common.ads.AdInfo;

// 视频广告的控制层：遮罩层上的下载按钮
public class AdControls {
	public interface Callback {
		void onClicked();
	}

	public final AdInfo ad;
	public final Callback callback;
	public final FrameLayout overlayView;
	public final Button downloadButton;

	public AdControls(Context context, AdInfo ad, Callback callback) {
		AdContext.context = context.getApplicationContext();
		this.ad = ad;
		this.callback = callback;
		overlayView = new FrameLayout(context);
		downloadButton = new Button(context);
		downloadButton.setText("下载");
		downloadButton.setOnClickListener(new AdDownloadClickListener(this));
		overlayView.addView(downloadButton);
	}
}
