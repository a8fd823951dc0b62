// Stand-in: the ad SDK's SpotManager is not served.
package ijk.mno.xyz.st;
public class SpotManager {
	public static int ANIM_NONE;
	public static SpotManager getInstance(android.content.Context c) { return new SpotManager(); }
	public void loadSpotAds() {}
	public void setAnimationType(int t) {}
}
