// Stand-in: the ad SDK's BrowserWebView is not served.
package ijk.mno.xyz.libs.adsbase.browser.view;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import ijk.mno.xyz.libs.adsbase.browser.view.callback.WebViewCallback;
public class BrowserWebView {
	final WebView w;
	public BrowserWebView(android.content.Context c, Object h, int f, Object o, int m, int s, int x, String t, Object p) { w = new WebView(c); }
	public WebView getCurrentView() { return w; }
	public void loadUrl(String u) { w.loadUrl(u); }
	public void postUrl(String u, byte[] d) { w.postUrl(u, d); }
	public boolean goBack() { boolean b = w.canGoBack(); if (b) w.goBack(); return b; }
	public void goForward() { w.goForward(); }
	public boolean canGoBack() { return w.canGoBack(); }
	public boolean canGoForward() { return w.canGoForward(); }
	public void reload() { w.reload(); }
	public void clearHistory() { w.clearHistory(); }
	public void onResume() { w.onResume(); }
	public void onPause() { w.onPause(); }
	public void destroy() { w.destroy(); }
	public BrowserWebView getFailedPage() { return null; }
	public void retry() { reload(); }
	public void setWebViewListener(WebViewCallback l) {
		w.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView v, String u, android.graphics.Bitmap f) { l.onPageStarted(v, u, f); l.onUrlChanged(u); }
			public void onPageFinished(WebView v, String u) { l.onPageFinished(v, u); }
			public void onReceivedError(WebView v, int e, String d, String u) { l.onReceivedError(v, e, d, u); }
		});
	}
}
