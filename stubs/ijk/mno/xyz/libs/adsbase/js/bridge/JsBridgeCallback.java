// Stand-in: the ad SDK's JsBridgeCallback is not served.
package ijk.mno.xyz.libs.adsbase.js.bridge;
public interface JsBridgeCallback {
	boolean closeWindow();
	void onRetryClick();
}
