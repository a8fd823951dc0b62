// Stand-in: the ad SDK's TitleBarListener is not served.
package ijk.mno.xyz.libs.adsbase.widget;
public interface TitleBarListener {
	void onCloseClick();
	void onMoreClick();
	void onReloadClick();
}
