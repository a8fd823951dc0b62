// Stand-in: the ad SDK's OnlineConfigCallBack is not served.
package ijk.mno.xyz.onlineconfig;
public interface OnlineConfigCallBack {
	void onGetOnlineConfigSuccessful(String k, String v);
	void onGetOnlineConfigFailed(String k);
}
