// Stand-in: the ad SDK's RefreshEventListener is not served.
package ijk.mno.xyz.libs.adsbase.widget.event;
public interface RefreshEventListener {
	void onRefreshEvent(RefreshEvent e);
}
