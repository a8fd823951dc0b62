/*
 * Runnable holding an AdWebActivity; each run gets the ReportManager instance for that activity
 * and calls flush on it.
 */
package app.adweb;

import ijk.mno.xyz.libs.adsbase.core.report.ReportManager;

// 页面恢复时在后台提交统计
class ResumeTask implements Runnable {
	private final AdWebActivity activity;

	ResumeTask(AdWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ReportManager.getInstance(activity).flush();
	}
}
