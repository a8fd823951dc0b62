// Stand-in: Baidu map SDK's LocationShareURLOption is not served.
package com.baidu.mapapi.search.share;
import com.baidu.mapapi.model.LatLng;
public class LocationShareURLOption {
	LatLng p;
	String n, s;
	public LocationShareURLOption location(LatLng l) { p = l; return this; }
	public LocationShareURLOption name(String s) { n = s; return this; }
	public LocationShareURLOption snippet(String s) { this.s = s; return this; }
}
