/*
 * Tests the QR flow for a map point. Generating before a place is chosen shows 请先进行地图选点.
 * LocationDemo, given a preset last location and preset geocoder results, returns the tapped
 * address to ShareActivity, which shows it and builds a Baidu map marker url from the coordinates
 * and title. A second test checks the text shown when there is no location.
 */
package com.ixnenor.pic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import solrivio.demo.LocationDemo;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each test starts with a new share page.
	 */
	Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();

	/**
	 * Clicks each id in order and returns the next activity started from the application, or null.
	 */
	Intent click(int... ids) {
		for (int id : ids) share.findViewById(id).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test public void choosePlace() {
		click(R.id.rad_map, R.id.btn_getcode);
		assertEquals("请先进行地图选点", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Opens the place picker; its intent is used again as the result request.
		Intent req = click(R.id.btn_choice_loc);
		LocationDemo d = Robolectric.buildActivity(LocationDemo.class, req).setup().get();
		click(); // 取走定位权限请求
		Location l = new Location("gps");
		l.setLatitude(30.5);
		l.setLongitude(114.25);
		// A gps fix at 30.5, 114.25 is set after the activity has already shown its first result.
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation("gps", l);
		Address a = new Address(null), b = new Address(null);
		a.setAddressLine(0, "A路");
		b.setAddressLine(0, "B路");
		// Reads the private geocoder field by reflection to preset two addresses.
		shadowOf((Geocoder) org.robolectric.util.ReflectionHelpers.getField(d, "geocoder")).setFromLocation(java.util.List.of(a, b));
		shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
		// Calling the permission result directly runs locate again with the presets in place; item
		// 1, B路, is then tapped.
		d.onRequestPermissionsResult(1, null, null);
		((ListView) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
		// -1 is RESULT_OK, and the picker's result intent carries the gpsdata JSON.
		shadowOf(share).receiveResult(req, -1, shadowOf(d).getResultIntent());
		// Runs queued main-thread work so the share page updates its label.
		ShadowLooper.idleMainLooper();
		assertEquals("B路", ((TextView) share.findViewById(R.id.tv_loc_show)).getText().toString());
		String url = click(R.id.btn_getcode).getStringExtra("ENCODE_DATA");
		// The url holds the coordinates as location=lat,lng and the address as a URI-encoded
		// title.
		assertTrue(url.startsWith("http://api.map.baidu.com/marker?location=30.5,114.25&title=" + android.net.Uri.encode("B路") + "&"));
	}

	@Test public void noLocation() {
		shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
		// With the permission granted but no fix, locate finds nothing and shows 无法定位 as the only
		// content.
		Activity d = Robolectric.buildActivity(LocationDemo.class).setup().get();
		assertEquals("无法定位", ((TextView) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}
}
