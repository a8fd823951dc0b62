package com.ixnenor.pic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import app.adweb.AdWebActivity;
import app.video.controls.AdControls;
import ijk.mno.xyz.common.ads.AdInfo;
import ijk.mno.xyz.libs.adsbase.js.config.AdWebConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test public void webPage() {
		AdWebConfig c = new AdWebConfig();
		c.url = "http://ad/"; c.flags = 0x18; c.close = 3; c.callbackId = 7;
		var w = Robolectric.buildActivity(AdWebActivity.class, new android.content.Intent().putExtra(AdWebConfig.INTENT_KEY, c)).setup();
		Activity a = w.get();
		View x = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(c.url, shadowOf((android.webkit.WebView) a.findViewById(3)).getLastLoadedUrl());
		assertTrue(a.findViewById(2).isShown() && a.findViewById(4).isShown());
		assertEquals(Gravity.TOP | Gravity.RIGHT, ((android.widget.FrameLayout.LayoutParams) x.getLayoutParams()).gravity);
		x.performClick();
		w.destroy();
		assertTrue(a.isFinishing() && org.robolectric.shadows.ShadowLog.getLogsForTag("ListenerRegistry").size() == 1);
	}

	@Test public void downloadOrOpen() {
		AdInfo ad = new AdInfo();
		ad.url = "http://ad/a.apk";
		int[] n = {0};
		AdControls c = new AdControls(app, ad, () -> n[0]++);
		c.downloadButton.performClick();
		assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
		ad.url = "http://ad/";
		c.downloadButton.performClick();
		assertEquals(ad.url, shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(n[0] == 2 && c.overlayView.getVisibility() == View.GONE);
	}
}
