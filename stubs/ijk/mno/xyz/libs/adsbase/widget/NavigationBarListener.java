// Stand-in: the ad SDK's NavigationBarListener is not served.
package ijk.mno.xyz.libs.adsbase.widget;
public interface NavigationBarListener {
	void onBackClick();
	void onHomeClick();
	void onRefreshClick();
	void onStopClick();
}
