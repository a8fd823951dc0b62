// Stand-in: the ad SDK's TrackingKeys is not served.
package ijk.mno.xyz.common.ads;
public class TrackingKeys {
	public static String currentId() { return ""; }
}
