// Stand-in: the ad SDK's AdManager is not served. Online values: setOnlineConfig only.
package app.adweb;
import ijk.mno.xyz.onlineconfig.OnlineConfigCallBack;
public class AdManager {
	static java.util.HashMap<String, String> v = new java.util.HashMap<>();
	public static AdManager getInstance(android.content.Context c) { return new AdManager(); }
	public static void setOnlineConfig(String k, String s) { v.put(k, s); }
	public static void setIsDownloadTipsDisplayOnNotification(boolean b) {}
	public static void setIsInstallationSuccessTipsDisplayOnNotification(boolean b) {}
	public void setEnableDebugLog(boolean b) {}
	public void init(String i, String k, boolean t) {}
	public void asyncGetOnlineConfig(String k, OnlineConfigCallBack l) {
		String s = v.get(k);
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> { if (s == null) l.onGetOnlineConfigFailed(k); else l.onGetOnlineConfigSuccessful(k, s); });
	}
}
