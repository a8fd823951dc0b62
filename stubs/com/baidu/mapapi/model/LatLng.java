// Stand-in: Baidu map SDK's LatLng is not served.
package com.baidu.mapapi.model;
public class LatLng {
	public final double latitude, longitude;
	public LatLng(double a, double b) { latitude = a; longitude = b; }
}
