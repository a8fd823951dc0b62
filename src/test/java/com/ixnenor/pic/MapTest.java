package com.ixnenor.pic;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import solrivio.demo.LocationDemo;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	Application app = RuntimeEnvironment.getApplication();
	ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();

	Object shown(Activity a) { return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0); }

	void click(int... ids) { for (int id : ids) share.findViewById(id).performClick(); }

	@Test public void choosePlace() {
		click(R.id.btn_choice_loc);
		Intent req = shadowOf(share).getNextStartedActivity();
		LocationDemo d = Robolectric.buildActivity(LocationDemo.class, req).setup().get();
		Location l = new Location("gps");
		l.setLatitude(30.5);
		l.setLongitude(114.25);
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation("gps", l);
		Address a = new Address(Locale.CHINA), b = new Address(Locale.CHINA);
		a.setAddressLine(0, "A路");
		b.setAddressLine(0, "B路");
		shadowOf((Geocoder) ReflectionHelpers.getField(d, "geocoder")).setFromLocation(List.of(a, b));
		shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
		d.onRequestPermissionsResult(1, null, null);
		((ListView) shown(d)).performItemClick(null, 1, 1);
		shadowOf(share).receiveResult(req, Activity.RESULT_OK, shadowOf(d).getResultIntent());
		assertEquals("B路", ((TextView) share.findViewById(R.id.tv_loc_show)).getText().toString());
		click(R.id.rad_map, R.id.btn_getcode);
		Intent e = shadowOf(share).getNextStartedActivity(); System.out.println("XXX " + e + " " + e.getExtras());
		assertEquals(EncodeActivity.class.getName(), e.getComponent().getClassName());
		assertTrue(e.getStringExtra("ENCODE_DATA").startsWith("http://api.map.baidu.com/marker?location=30.5,114.25&title=" + Uri.encode("B路") + "&content="));
	}

	@Test public void generateBeforeChoosing() {
		click(R.id.rad_map, R.id.btn_getcode);
		assertEquals("请先进行地图选点", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test public void noLocation() {
		shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
		LocationDemo d = Robolectric.buildActivity(LocationDemo.class).setup().get();
		assertEquals("无法定位", ((TextView) shown(d)).getText().toString());
	}
}
