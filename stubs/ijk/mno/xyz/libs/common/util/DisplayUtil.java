// Stand-in: the ad SDK's DisplayUtil is not served.
package ijk.mno.xyz.libs.common.util;
public class DisplayUtil {
	public static DisplayUtil getInstance(android.content.Context c) { return new DisplayUtil(); }
	public int dipToPx(int p) { return (int) (p * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f); }
}
