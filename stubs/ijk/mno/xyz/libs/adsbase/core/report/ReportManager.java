// Stand-in: the ad SDK's ReportManager is not served.
package ijk.mno.xyz.libs.adsbase.core.report;
public class ReportManager {
	public static ReportManager getInstance(android.content.Context c) { return new ReportManager(); }
	public void flush() {}
}
