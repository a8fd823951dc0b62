// Stand-in: Baidu map SDK's PoiDetailShareURLOption is not served.
package com.baidu.mapapi.search.share;
public class PoiDetailShareURLOption {
	String uid;
	public PoiDetailShareURLOption poiUid(String s) { uid = s; return this; }
}
