/*
 * Reports the outcome of opening a download as a quick app and keeps runnables waiting on that
 * outcome, keyed by download id. sendQuickAppEvent looks the id up in the download registry; when
 * the model has quick-app info it sets linkMode to 3 and sends a success or failure event carrying
 * the click type. On success it also notifies the compliance dialog provider, even when the model
 * lookup failed.
 */
package app.download2;

import java.util.concurrent.ConcurrentHashMap;

import admodel.DownloadInfo;
import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import download.metrics.EventReporter;
import monitor.ErrorMonitor;
import sdk.ComplianceDialogProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuickAppTracker {
    // Singleton instance
    public static volatile QuickAppTracker instance = null;
    /**
     * TaskResultCallback removes entries from this map for result code 7; ConcurrentHashMap
     * rejects null keys and values.
     */
    public ConcurrentHashMap<Long, Runnable> pendingRunnables = null;

    public QuickAppTracker() {
        pendingRunnables = new ConcurrentHashMap<Long, Runnable>();
    }

    // Send quick app event
    public static void sendQuickAppEvent(int downloadType, boolean success, long downloadId) {
        NativeDownloadModel entryModel = DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(downloadId);
        if (entryModel == null) {
            ErrorMonitor.reportDataError("sendQuickAppEvent NativeDownloadModel notValid", true, true);
        } else {
            DownloadInfo entryData = entryModel.adDownloadModel;
            if (entryData.quickAppInfo != null) {
                entryData.linkMode = 3;
                JSONObject jsb = new JSONObject();
                try {
                    jsb.putOpt("download_click_type", downloadType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventReporter.sendEvent(null, success ? "deeplink_quickapp_success" : "deeplink_quickapp_failed", jsb, entryModel);
            }
        }
        if (success) {
            ComplianceDialogProvider provider = (ComplianceDialogProvider) ServiceLocator.get(ComplianceDialogProvider.class);
            if (provider != null) {
                String.valueOf(3);
                provider.onQuickAppOpened();
            }
        }
    }
}
