/*
 * Handles a click on an ad control by reporting the click, then downloading or opening the host's
 * current ad link, notifying the host's callback, hiding its overlay and recording a save event.
 */
package app.video.controls;

import android.view.View;

import ijk.mno.xyz.common.ads.AdReporter;
import ijk.mno.xyz.common.ads.TrackingKeys;
import ijk.mno.xyz.video.AdConstants;
import ijk.mno.xyz.video.VideoAdManager;

class AdDownloadClickListener implements View.OnClickListener {
    /**
     * Read on each click, so the ad, callback and overlay are whatever the host holds at that
     * moment.
     */
    final AdControls host;

    AdDownloadClickListener(AdControls adControls) {
        host = adControls;
    }

    @Override
    public void onClick(View view) {
        // With no ad set, a click does nothing: no report, callback, hiding or tracking.
        if (host.ad != null) {
            AdReporter.reportEvent(AdContext.context, host.ad, 1);
            // APK links are downloaded, anything else is opened
            if (host.ad.url.contains(".apk")) {
                AdReporter.downloadApk(AdContext.context, host.ad, host.ad.url, 24);
            } else {
                AdReporter.openUrl(AdContext.context, host.ad.target, host.ad.url);
            }
            if (host.callback != null) {
                host.callback.onClicked();
            }
            // Runs for both the download and the open branch, after the callback.
            host.overlayView.setVisibility(View.GONE);
            VideoAdManager.getInstance(AdContext.context).trackSave(TrackingKeys.currentId(), AdConstants.saveEventType);
        }
    }
}
