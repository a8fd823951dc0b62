// Stand-in: the ad SDK's VideoAdManager is not served.
package ijk.mno.xyz.video;
public class VideoAdManager {
	public static VideoAdManager getInstance(android.content.Context c) { return new VideoAdManager(); }
	public void trackSave(String id, int t) {}
}
