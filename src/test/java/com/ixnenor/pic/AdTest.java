/*
 * Robolectric tests for the ad components: AdWebActivity built from an AdWebConfig extra, the
 * download button of AdControls, AdActionService running a ServiceAction, and the ProMosaic banner
 * and AAABgService controlled by AdManager online config keys. Each test builds its components
 * through Robolectric and checks their state through shadows.
 */
package com.ixnenor.pic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.content.Intent;
import android.webkit.WebView;
import app.adweb.*;
import ijk.mno.xyz.libs.adsbase.core.service.action.ServiceAction;
import app.video.controls.AdControls;
import ijk.mno.xyz.common.ads.AdInfo;
import ijk.mno.xyz.libs.adsbase.js.config.AdWebConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	/**
	 * Robolectric's application context, used for system services and shadow lookups.
	 */
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Static so that the ServiceAction lambda can set it; actionService polls it.
	 */
	static boolean ran;

	@Test public void webPage() {
		AdWebConfig c = new AdWebConfig();
		c.url = "http://ad/"; c.flags = 0x18; c.close = 3; c.callbackId = 7;
		var w = Robolectric.buildActivity(AdWebActivity.class, new android.content.Intent().putExtra(AdWebConfig.INTENT_KEY, c)).setup();
		Activity a = w.get();
		// The second child of the content frame is the close control, and its layout gravity must
		// be top-right.
		View x = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(1);
		// View id 3 is cast to the WebView, which must have loaded the configured url.
		assertEquals(c.url, shadowOf((android.webkit.WebView) a.findViewById(3)).getLastLoadedUrl());
		assertTrue(a.findViewById(2).isShown() && a.findViewById(4).isShown());
		assertEquals(Gravity.TOP | Gravity.RIGHT, ((android.widget.FrameLayout.LayoutParams) x.getLayoutParams()).gravity);
		x.performClick();
		w.destroy();
		// After the close click and destroy, the activity must be finishing and exactly one log
		// entry must exist under the tag ListenerRegistry.
		assertTrue(a.isFinishing() && org.robolectric.shadows.ShadowLog.getLogsForTag("ListenerRegistry").size() == 1);
		// A String in place of an AdWebConfig under the same key must make the activity finish
		// during create.
		var n = Robolectric.buildActivity(AdWebActivity.class, new Intent().putExtra(AdWebConfig.INTENT_KEY, "x")).create();
		assertTrue(n.get().isFinishing());
		n.destroy();
	}

	@Test public void downloadOrOpen() {
		AdInfo ad = new AdInfo();
		ad.url = "http://ad/a.apk";
		// A one-element array so the lambda can count its calls.
		int[] n = {0};
		AdControls c = new AdControls(app, ad, () -> n[0]++);
		c.downloadButton.performClick();
		// With the .apk url, the click queues exactly one DownloadManager request.
		assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
		ad.url = "http://ad/";
		c.downloadButton.performClick();
		// With a plain url, the click instead starts an activity whose data is that url.
		assertEquals(ad.url, shadowOf(app).getNextStartedActivity().getDataString());
		// Both clicks ran the callback, and the overlay ends up hidden.
		assertTrue(n[0] == 2 && c.overlayView.getVisibility() == View.GONE);
	}

	@Test public void postAndBack() {
		AdWebConfig c = new AdWebConfig();
		c.url = "http://ad/"; c.method = 2; c.post = "a";
		Activity a = Robolectric.buildActivity(AdWebActivity.class, new Intent().putExtra(AdWebConfig.INTENT_KEY, c)).setup().get();
		// With method 2 and a post body, getLastLoadedUrl stays null, so the page was not loaded
		// through a plain url load.
		assertNull(shadowOf((WebView) a.findViewById(3)).getLastLoadedUrl());
		// Sends the back key as ACTION_DOWN (0) and then ACTION_UP (1), after which the page must
		// be finishing.
		for (int k : new int[] {0, 1}) a.dispatchKeyEvent(new KeyEvent(k, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test public void actionService() throws Exception {
		ServiceAction act = x -> ran = true;
		Robolectric.buildService(AdActionService.class, new Intent().putExtra(ServiceAction.EXTRA_KEY, act)).create().startCommand(0, 1);
		// Waits up to 300 × 10 ms = 3 s for the action to set ran.
		for (int i = 0; !ran && i < 300; i++) Thread.sleep(10);
		assertTrue(ran);
	}

	/**
	 * Builds a new ProMosaic on each call and reports whether its ad layout is shown.
	 */
	boolean banner() { return Robolectric.buildActivity(ProMosaic.class).setup().get().adLayout.isShown(); }

	@Test public void bannerAndBgService() {
		AdManager.setOnlineConfig("appshow", "y");
		// With only appshow set, the banner must stay hidden on both the first and the second
		// launch.
		assertFalse(banner() || banner());
		// The launch started AAABgService; running it must make it stop itself and record initTime
		// in the temp preferences.
		Service s = Robolectric.buildService(AAABgService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
		assertTrue(shadowOf(s).isStoppedBySelf() && app.getSharedPreferences("temp", 0).contains("initTime"));
		AdManager.setOnlineConfig("iden", "y");
		// Once iden is also set, the result of this launch is ignored and the next launch must
		// show the banner.
		banner();
		assertTrue(banner());
	}
}
