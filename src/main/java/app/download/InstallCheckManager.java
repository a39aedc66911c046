package app.download;

import org.json.JSONObject;

import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadEventStore;
import app.download.model.NativeDownloadModel;
import app.download2.ClickIdStore;
import app.download2.DownloadGlobals;
import app.download2.DownloadTask;
import app.download2.InstallListenerNotifier;
import app.install.InstallMonitor;
import download.metrics.EventReporter;

/**
 * Ends an ad download once its app is installed: the install-finish event is sent once per task,
 * its record saved and its install-correct entry dropped. CheckInstallTask is the check that
 * InstallCorrectChecker schedules after a restart.
 */
public final class InstallCheckManager {

    private static final class Holder {
        static final InstallCheckManager INSTANCE = new InstallCheckManager();
    }

    public static InstallCheckManager getInstance() {
        return Holder.INSTANCE;
    }

    /** The package broadcasts reach the install monitor from here on. */
    public void init() {
        InstallMonitor.getInstance().register(DownloadGlobals.getAppContext());
    }

    /** way: 1 the install monitor saw it, 2 the install-correct check, 3 the market's report. */
    public void onInstallFinish(NativeDownloadModel model, int way) {
        if (model == null || !model.hasSendInstallFinish.compareAndSet(false, true)) {
            return;
        }
        SdkLogger.reportError("InstallCheckManager", "onInstallFinish", "安装完成:" + model.adDownloadModel.packageName);
        model.isListeningInstallFinish = false;
        model.sendInstallFinishWay = way;
        model.adDownloadModel.installedDate = System.currentTimeMillis();
        JSONObject extra = new JSONObject();
        DownloadUtils.putJsonValue(extra, "install_finish_way", way);
        EventReporter.reportEvent("embeded_ad", "install_finish", extra, model);
        DownloadEventStore.StoreHolder.INSTANCE.saveEntry(model);
        ClickIdStore.InstanceHolder.INSTANCE.removeAndPersist(model);
        // The ad's handler and the views bound to it hear that the app is installed.
        DownloadTask handler = DownloadBinder.getInstance().getHandler(model.adDownloadModel.downloadUrl);
        if (handler != null) {
            handler.handler.post(new InstallListenerNotifier(handler));
        }
    }

    public final class CheckInstallTask implements Runnable {
        public final NativeDownloadModel model;
        /** Not yet installed: checked once more after this many ms (0: not again). */
        public final int recheckDelayMs;

        public CheckInstallTask(NativeDownloadModel model, int recheckDelayMs) {
            this.model = model;
            this.recheckDelayMs = recheckDelayMs;
        }

        @Override
        public void run() {
            if (DownloadUtils.isPackageInstalledForAd(model)) {
                model.hasSendInstallFinishCorrectInInstallCorrect.set(true);
                onInstallFinish(model, 2);
            } else if (recheckDelayMs > 0) {
                AppContext.TaskExecutor.INSTANCE.executeDelayed(new CheckInstallTask(model, 0), recheckDelayMs);
            }
        }
    }
}
