// Stand-in: Baidu map SDK's ShareUrlSearch is not served.
// It builds the web map URL, answering later on the main thread.
package com.baidu.mapapi.search.share;
import android.net.Uri;
public class ShareUrlSearch {
	android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
	OnGetShareUrlResultListener l;
	public static ShareUrlSearch newInstance() { return new ShareUrlSearch(); }
	public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener x) { l = x; }
	public void requestLocationShareUrl(LocationShareURLOption o) {
		// Builds the marker link locally with no network request, unlike Baidu's SDK, which asks
		// its server for a share link.
		ShareUrlResult r = new ShareUrlResult("http://api.map.baidu.com/marker?location=" + o.p.latitude + "," + o.p.longitude
				+ "&title=" + Uri.encode(o.n) + "&content=" + Uri.encode(o.s) + "&output=html");
		h.post(() -> l.onGetLocationShareUrlResult(r));
	}
	public void destroy() { h.removeCallbacksAndMessages(null); }
	public void requestPoiDetailShareUrl(PoiDetailShareURLOption o) {
		ShareUrlResult r = new ShareUrlResult("http://api.map.baidu.com/place/detail?uid=" + Uri.encode(o.uid) + "&output=html");
		h.post(() -> l.onGetPoiDetailShareUrlResult(r));
	}
}
