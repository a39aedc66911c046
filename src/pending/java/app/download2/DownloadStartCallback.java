/*
 * Chain step that acts on the id returned when a download begins. With a nonzero id and retention
 * enabled, it finds the matching registered NativeDownloadModel and records its start time. It
 * then triggers order-download tracking and message retention and notifies the helper. An id of 0
 * becomes a failure message to the host handler, plus failure reports. Both paths end with the
 * same check, which may run the host's item-click handling.
 */
package app.download2;

import android.os.Message;
import android.text.TextUtils;

import ad.download.model.DownloadInfo;
import ad.download.settings.AdDownloadSettings;
import ad.download.settings.SdkLogger;
import ad.download.settings.TaskChain;
import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import download.api.DownloadEntry;
import download.metrics.EventReporter;
import monitor.ErrorMonitor;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DownloadStartCallback implements TaskChain.Step {
    public final boolean retainEnabled;
    public final DownloadTask host;

    public DownloadStartCallback(DownloadTask task, boolean needRetain) {
        this.host = task;
        this.retainEnabled = needRetain;
    }

    @Override
    public final Object apply(Object id) {
        // The previous step must supply an Integer; any other type fails the cast, and null fails
        // when unboxed.
        int downloadID = (Integer) id;
        int flag = DownloadTask.DEFAULT_FLAG;
        SdkLogger.reportError("z", "beginDownloadWithSubThread",
                "beginDownloadWithNewDownloader id:" + downloadID);
        if (downloadID != 0) {
            if (retainEnabled) {
                DownloadEntry dlModel = host.downloadModel;
                NativeDownloadModel foundModel = null;

                // Models that carry a task key are matched by key across all registered native
                // models, where the first match wins and null entries are skipped. Other models
                // are looked up with the download URL through findByPackageName. foundModel stays
                // null when nothing matches, and the later steps that read its fields check for
                // that.
                if (dlModel instanceof DownloadInfo
                        && !TextUtils.isEmpty(((DownloadInfo) dlModel).taskKey)) {
                    // look up the registered model whose task key matches
                    DownloadRegistry registry = DownloadRegistry.Holder.INSTANCE;
                    String taskKey = ((DownloadInfo) host.downloadModel).taskKey;
                    if (!TextUtils.isEmpty(taskKey)) {
                        for (NativeDownloadModel candidate : registry.nativeModels.values()) {
                            if (candidate != null && taskKey.equals(candidate.adDownloadModel.taskKey)) {
                                foundModel = candidate;
                                break;
                            }
                        }
                    }
                } else {
                    foundModel = DownloadRegistry.Holder.INSTANCE
                            .findByPackageName(host.downloadModel.getDownloadUrl());
                }

                if (foundModel != null && DialogActions.shouldTrackOrderDownload(foundModel)) {
                    OrderDownloadProgressTracker.getInstance()
                            .handleDownloadStart(foundModel);
                }

                if (foundModel != null) {
                    DownloadInfo sales = foundModel.adDownloadModel;
                    // Written only while it is still 0, so the first start is kept: a model
                    // already at 5000 keeps 5000 on a restart.
                    if (sales.downloadStartTime == 0L) {
                        sales.downloadStartTime = System.currentTimeMillis();
                    }
                }

                // Message retention needs all four conditions: a found model, orderType 1, the
                // order_download_message_retain_opt setting at 1, and a package accepted by
                // isOrderMessageRetainPackage.
                if (foundModel != null
                        && foundModel.adDownloadModel.orderType == 1
                        && AdDownloadSettings.toResult(foundModel)
                                  .optInt("order_download_message_retain_opt", 0) == 1
                        && AdDownloadSettings.isOrderMessageRetainPackage(foundModel)) {
                    int recallAd = OrderDownloadRetainManager.defaultScene;
                    OrderDownloadRetainManager.Holder.INSTANCE
                            .tryShowMessage(downloadID, foundModel);
                }

                // This event is sent whenever downloadInfo exists, even if no model was found, in
                // which case foundModel is passed as null.
                if (host.downloadInfo != null) {
                    int evtType = EventReporter.DEFAULT_TYPE;
                    EventReporter.Holder.INSTANCE
                            .reportEvent(foundModel,
                                    "bdal_click_start_with_download_info",
                                    new JSONObject());
                }

                // Reached only for a nonzero id with retention enabled; with retention disabled,
                // nothing in this block runs and the helper is not notified.
                host.downloadHelper.notifyDownloadStarted();
            }
        } else {
            com.ss.android.socialbase.paidownloader.k.c.b_2 initBuilder =
                    new com.ss.android.socialbase.paidownloader.k.c.b_2(host.downloadModel.getDownloadUrl());
            com.ss.android.socialbase.paidownloader.k.c dlInfo =
                    new com.ss.android.socialbase.paidownloader.k.c(initBuilder);
            dlInfo.Z(-1);
            Message retryMsg = Message.obtain();
            retryMsg.what = 3;
            retryMsg.obj = dlInfo;
            // Message 3 carries the built object to the host's handler, so the failure is handled
            // on that handler's looper thread.
            host.handler.sendMessage(retryMsg);

            int evtType = EventReporter.DEFAULT_TYPE;
            EventReporter.Holder.INSTANCE
                    .reportDownloadFailed(host.modelId,
                            new com.ss.android.socialbase.paidownloader.g.a_2(2, "start download failed, id=0"));
            int errType = ErrorMonitor.DEFAULT_LEVEL;
            ErrorMonitor.Holder.INSTANCE
                    .reportPathError("beginDownloadWithNewDownloader");
        }

        // Computed for both outcomes, including id 0; a null downloadInfo counts as false.
        boolean isImpatient = host.downloadInfo != null && host.downloadInfo.l0() != 0;

        NativeDownloadModel activeModel = host.downloadHelper.nativeModel;
        ArrayList<String> activeKeys = DialogActions.keyList;
        // Example: with downloadInfo null and downloadMode 1 this is true, so handleItemClick runs
        // even after a failed start; any nonzero l0() value skips it.
        boolean shouldRetry = (!isImpatient && activeModel.adDownloadController.downloadMode == 1);

        if (shouldRetry) {
            int retryFlag = DownloadTask.DEFAULT_FLAG;
            SdkLogger.reportError("z", "beginDownloadWithSubThread",
                    "beginDownloadWithNewDownloader onItemClick id:" + downloadID);
            host.handleItemClick();
        }

        return null;
    }
}
