/*
 * Finds the device's last known position, asks the Geocoder for up to 10 nearby addresses and
 * lists them. Tapping an address fills a GpsData, returns it as JSON under the "gpsdata" extra
 * with RESULT_OK, and finishes the activity. Without the location permission it asks for it first
 * and locates once the answer arrives, whether or not it was granted. If there is no position or
 * no address, it shows 无法定位 instead.
 */
package solrivio.demo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnenor.zxing.common.util.AACom;
import com.ixnenor.zxing.common.util.AADate;
import com.ixnenor.zxing.entity.GpsData;

import java.io.IOException;
import java.util.List;

// 地图选点：定位当前位置，列出周边地址，点选后返回
public class LocationDemo extends AA_BaseActivity {
	/**
	 * Created in onCreate before locate can run.
	 */
	private Geocoder geocoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		geocoder = new Geocoder(this);
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
		} else {
			locate();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Locates whether or not the permission was granted; without it, getLastKnownLocation
		// throws a SecurityException, which locate catches before showing 无法定位.
		locate();
	}

	private void locate() {
		final GpsData gps = new GpsData();
		LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		Location loc = null;
		List<Address> list = null;
		try {
			// 任一定位方式最后的位置
			for (String p : lm.getAllProviders()) {
				// Only the first provider with a stored fix counts: once loc is set, the
				// short-circuit skips later providers, and locType records the name of the
				// provider that gave the fix.
				if (loc == null && (loc = lm.getLastKnownLocation(p)) != null) {
					gps.locType = p;
				}
			}
			if (loc != null) {
				// 10 is the largest number of addresses requested.
				list = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 10);
			}
		} catch (SecurityException | IOException e) {
		}
		if (list == null || list.isEmpty()) {
			TextView tv = new TextView(this);
			tv.setText("无法定位");
			setContentView(tv);
			return;
		}
		final List<Address> addrs = list;
		// loc is non-null here, because list is only set after a fix was found.
		gps.Latitude = String.valueOf(loc.getLatitude());
		gps.Longitude = String.valueOf(loc.getLongitude());
		for (Address a : addrs) {
			gps.aroundAddrs.add(a.getAddressLine(0));
		}
		ListView lv = new ListView(this);
		lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, gps.aroundAddrs));
		lv.setOnItemClickListener((parent, view, i, id) -> {
			gps.Addr = gps.aroundAddrs.get(i);
			// Uses the same index i on addrs, since aroundAddrs was filled in the same order.
			gps.City = addrs.get(i).getLocality();
			gps.GpsTime = AADate.getTime();
			// GpsData is passed back as a Gson JSON string under the key gpsdata.
			setResult(RESULT_OK, new Intent().putExtra("gpsdata", AACom.getGson().toJson(gps)));
			finish();
		});
		setContentView(lv);
	}
}
