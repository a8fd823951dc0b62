package com.ixnenor.pic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.FrameLayout;
import app.adweb.*;
import app.video.controls.AdControls;
import ijk.mno.xyz.common.ads.AdInfo;
import ijk.mno.xyz.libs.adsbase.core.service.action.ServiceAction;
import ijk.mno.xyz.libs.adsbase.js.config.AdWebConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test public void webPage() {
		AdWebConfig c = new AdWebConfig();
		c.url = "http://ad/"; c.flags = 0x18; c.close = 3; c.callbackId = 7; c.post = "a=1";
		var ac = Robolectric.buildActivity(AdWebActivity.class, new Intent().putExtra(AdWebConfig.INTENT_KEY, c)).setup();
		Activity a = ac.get();
		assertEquals(c.url, shadowOf((WebView) a.findViewById(3)).getLastLoadedUrl());
		assertTrue(a.findViewById(2).isShown() && a.findViewById(4).isShown());
		View x = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) x.getLayoutParams()).gravity);
		x.performClick();
		ac.destroy();
		assertTrue(a.isFinishing() && ShadowLog.getLogsForTag("ListenerRegistry").size() == 1);
		c.method = 2; // POST：不走 GET，返回键关闭
		a = Robolectric.buildActivity(AdWebActivity.class, new Intent().putExtra(AdWebConfig.INTENT_KEY, c)).setup().get();
		assertNull(shadowOf((WebView) a.findViewById(3)).getLastLoadedUrl());
		for (int k : new int[] {0, 1}) a.dispatchKeyEvent(new KeyEvent(k, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	public static class Act implements ServiceAction {
		static boolean ran;
		public void execute(android.content.Context c) { ran = true; }
	}

	@Test public void actionService() {
		Service s = Robolectric.buildService(AdActionService.class, new Intent().putExtra(ServiceAction.EXTRA_KEY, new Act())).create().startCommand(0, 1).get();
		shadowOf((Looper) ReflectionHelpers.getField(s, "mServiceLooper")).idle();
		assertTrue(Act.ran);
	}

	@Test public void downloadOrOpen() {
		AdInfo ad = new AdInfo();
		ad.url = "http://ad/a.apk";
		int[] n = {0};
		AdControls c = new AdControls(app, ad, () -> n[0]++);
		c.downloadButton.performClick();
		assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
		assertEquals(View.GONE, c.overlayView.getVisibility());
		ad.url = "http://ad/";
		c.downloadButton.performClick();
		assertEquals(ad.url, shadowOf(app).getNextStartedActivity().getDataString());
		assertEquals(2, n[0]);
	}

	boolean banner() {
		return Robolectric.buildActivity(ProMosaic.class).setup().get().adLayout.isShown();
	}

	@Test public void bannerAndBgService() {
		AdManager.setOnlineConfig("appshow", "y");
		assertFalse(banner() || banner());
		Service s = Robolectric.buildService(AAABgService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
		assertTrue(shadowOf(s).isStoppedBySelf() && app.getSharedPreferences("temp", 0).contains("initTime"));
		AdManager.setOnlineConfig("iden", "y");
		banner();
		assertTrue(banner());
	}
}
