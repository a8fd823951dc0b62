// Stand-in: Baidu map SDK's OnGetShareUrlResultListener is not served.
package com.baidu.mapapi.search.share;
public interface OnGetShareUrlResultListener {
	void onGetPoiDetailShareUrlResult(ShareUrlResult r);
	void onGetLocationShareUrlResult(ShareUrlResult r);
	void onGetRouteShareUrlResult(ShareUrlResult r);
}
