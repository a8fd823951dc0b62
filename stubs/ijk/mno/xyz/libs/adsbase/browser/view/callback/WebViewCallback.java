// Stand-in: the ad SDK's WebViewCallback is not served.
package ijk.mno.xyz.libs.adsbase.browser.view.callback;
import android.graphics.Bitmap;
import android.webkit.WebView;
public interface WebViewCallback {
	boolean onProgressChanged(int p, int s, float d);
	void onPageStarted(WebView v, String u, Bitmap f);
	void onPageFinished(WebView v, String u);
	void onReceivedError(WebView v, int e, String d, String u);
	void onUrlChanged(String u);
}
