// Stand-in: the ad SDK's AdReporter is not served.
package ijk.mno.xyz.common.ads;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
public class AdReporter {
	public static void reportEvent(Context c, AdInfo a, int e) {}
	public static void downloadApk(Context c, AdInfo a, String u, int f) { c.getSystemService(DownloadManager.class).enqueue(new DownloadManager.Request(Uri.parse(u))); }
	public static void openUrl(Context c, String t, String u) { c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); }
}
