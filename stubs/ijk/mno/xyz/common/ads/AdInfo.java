// Stand-in: the ad SDK's ad model is not served.
package ijk.mno.xyz.common.ads;
public class AdInfo {
	public String url, target;
}
