// Stand-in: Baidu map SDK's ShareUrlResult is not served.
package com.baidu.mapapi.search.share;
public class ShareUrlResult {
	final String url;
	ShareUrlResult(String u) { url = u; }
	public String getUrl() { return url; }
}
