package app.video.controls;

import android.content.Context;

// 视频广告共用的 Context，由 AdControls 设置
public class AdContext {
	/**
	 * Null until the first AdControls is built. Each new one overwrites it.
	 */
	public static Context context;
}
