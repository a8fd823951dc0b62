// Stand-in: the ad SDK's AdConstants is not served.
package ijk.mno.xyz.video;
public class AdConstants {
	public static int saveEventType;
}
