// Stand-in: the ad SDK's WebViewController is not served.
package ijk.mno.xyz.libs.adsbase.browser.view.callback;
public interface WebViewController {
	void goBack();
	void goForward();
	boolean loadUrl(String u);
	boolean postUrl(String u, byte[] d);
	boolean clearHistory();
}
