package app.download2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import settings.ConfigCenter;

import ad.download.settings.AdDownloadSettings;
import ad.download.settings.SdkLogger;
import api.DownloadConfig;
import api.DownloadExtra;
import app.ad.download2.DownloadEventStore;
import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import app.result.DownloadResult;
import applink.AppLinkLauncher;
import app.download.AppContext;
import app.download.InstallDetector;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.model.KeyValueParam;
import download.api.DownloadEntry;
import download.api.DownloadTaskListener;

/**
 * The handler of one ad's download (also named DownloadHandler by its callers): it holds the ad's
 * model, extra and config, the listeners bound to it, the engine's record of the download, and
 * turns the host's clicks (item 1, button 2) into the click flow, the compliance request or the
 * download start.
 */
public final class DownloadTask implements DownloadDelegate {
    public static final int DEFAULT_FLAG = 0;

    /** A step a handler runs later (on an executor or handler, through CallbackRunner). */
    public interface Callback {
        void execute();
    }

    public WeakReference<Context> contextRef;
    /** Listeners by callback id: a DownloadTaskListener or a SoftReference to one. */
    public final Map<Integer, Object> listenerMap = new ConcurrentHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DownloadEntry downloadModel;
    public DownloadExtra extra;
    public DownloadConfig config;
    /** The engine's record of this ad's download; null before it starts. */
    public DownloadInfo downloadInfo;
    public long id;
    public String taskKey;
    /** Whether the ad is shown in a feed (outer card) rather than on its landing page. */
    public boolean feedScene;
    public Object pendingInfo;
    public Object pendingState;
    public final ComplianceChecker checker = new ComplianceChecker();
    public final DownloadHelper downloadHelper = new DownloadHelper(this);
    public boolean installed;
    public long lastTime;

    /** Hears the engine's states for this download and passes them to every bound listener. */
    public final DownloadTaskListener statusListener = new DownloadTaskListener() {
        @Override
        public void onDownloadStart(DownloadEntry downloadEntry) {
            for (DownloadTaskListener l : listeners()) {
                l.onDownloadStart(downloadEntry);
            }
        }

        @Override
        public void onIdle() {
            for (DownloadTaskListener l : listeners()) {
                l.onIdle();
            }
        }

        @Override
        public void onDownloadPaused() {
            for (DownloadTaskListener l : listeners()) {
                l.onDownloadPaused();
            }
        }

        @Override
        public void onDownloadCancelled() {
            downloadInfo = null;
            for (DownloadTaskListener l : listeners()) {
                l.onDownloadCancelled();
            }
        }

        @Override
        public void onDownloadError(DownloadResult error) {
            if (error != null && error.getDownloadInfo() != null) {
                downloadInfo = error.getDownloadInfo();
            }
            for (DownloadTaskListener l : listeners()) {
                l.onDownloadError(error);
            }
            if (isQueued(checker.model)) {
                DownloadTaskQueue.handleDownloadFailed(checker.model);
            }
        }

        @Override
        public void onDownloadFinished() {
            for (DownloadTaskListener l : listeners()) {
                l.onDownloadFinished();
            }
            NativeDownloadModel model = checker.model;
            if (isQueued(model)) {
                DownloadTaskQueue.handleDownloadFinished(model);
            }
            // The downloaded app's installation is watched for from here on, and a day's reminder
            // follows if it is still not installed after uninstalled_push_delay_time.
            if (model != null) {
                InstallDetector.checkInstallFinish(model, false);
                ConfigCenter settings = AdDownloadSettings.getTaskSettings(model);
                if (settings.getInt("whether_uninstalled_retain_push_per_download_record", DownloadRetainManager.DEFAULT_FLAG) == 1) {
                    DownloadRetainManager.SingletonHolder.INSTANCE.delayNotifyInstall(model.adDownloadModel, downloadInfo,
                            settings.getLong(300000L, "uninstalled_push_delay_time"));
                }
            }
        }

        @Override
        public void onInstalled() {
            markInstalled();
            for (DownloadTaskListener l : listeners()) {
                l.onInstalled();
            }
        }
    };

    /** Whether the model's download goes through the download task queue (when it is on). */
    static boolean isQueued(NativeDownloadModel model) {
        return model != null && DownloadTaskQueue.started.get() && DialogActions.isTaskQueueable(model.adDownloadModel);
    }

    /** The bound listeners still alive. */
    public List<DownloadTaskListener> listeners() {
        ArrayList<DownloadTaskListener> result = new ArrayList<>();
        for (Object o : listenerMap.values()) {
            if (o instanceof DownloadTaskListener) {
                result.add((DownloadTaskListener) o);
            } else if (o instanceof SoftReference && ((SoftReference<?>) o).get() instanceof DownloadTaskListener) {
                result.add((DownloadTaskListener) ((SoftReference<?>) o).get());
            }
        }
        return result;
    }

    public Context getContext() {
        Context context = contextRef != null ? contextRef.get() : null;
        return context != null ? context : DownloadGlobals.getAppContext();
    }

    @Override
    public DownloadTask createTaskForContext(Context context) {
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
        return this;
    }

    @Override
    public DownloadTask createTaskFromConfig(int mode, DownloadEntry downloadEntry) {
        setDownloadModel(mode, downloadEntry);
        return this;
    }

    @Override
    public DownloadTask findTask(long modelId) {
        if (modelId > 0) {
            DownloadEntry model = DownloadRegistry.InstanceHolder.INSTANCE.getModel(modelId);
            if (model != null) {
                downloadModel = model;
                id = modelId;
            }
        }
        return this;
    }

    @Override
    public DownloadTask obtainTask(int callbackId, DownloadTaskListener downloadTaskListener) {
        return setStatusListener(callbackId, downloadTaskListener);
    }

    /** Binds a listener under its callback id (a later one under the same id replaces it). */
    public DownloadTask setStatusListener(int callbackId, DownloadTaskListener listener) {
        if (listener != null) {
            listenerMap.put(callbackId, listener);
        }
        return this;
    }

    /** Takes the ad's model (merged into the registry) and its id. */
    @Override
    public DownloadTask setDownloadModel(int mode, DownloadEntry entry) {
        if (entry != null) {
            DownloadRegistry.InstanceHolder.INSTANCE.mergeModel(mode, entry);
            downloadModel = DownloadRegistry.InstanceHolder.INSTANCE.getModel(entry.getId());
            if (downloadModel == null) {
                downloadModel = entry;
            }
            id = entry.getId();
        }
        return this;
    }

    /** A model whose URL changed: the handler keeps its state and takes the model. */
    public DownloadTask updateModel(int mode, DownloadEntry entry) {
        return setDownloadModel(mode, entry);
    }

    public void setId(long id) {
        this.id = id;
    }

    public DownloadTask setTaskKey(String taskKey) {
        this.taskKey = taskKey;
        return this;
    }

    public DownloadTask setExtra(DownloadExtra extra) {
        if (extra != null) {
            this.extra = extra;
            DownloadRegistry.InstanceHolder.INSTANCE.downloadInfos.put(id, extra);
        }
        return this;
    }

    public DownloadTask setConfig(DownloadConfig config) {
        if (config != null) {
            this.config = config;
            DownloadRegistry.InstanceHolder.INSTANCE.downloadOptions.put(id, config);
        }
        return this;
    }

    /** Rebuilds the click model from the registry and tells the listeners the current state. */
    public void refresh() {
        checker.setModel(DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id));
        if (downloadInfo == null && !installed) {
            statusListener.onIdle();
        }
    }

    /** A click from the host: 1 is the item (card) click, 2 the download button. */
    public void performAction(int actionType) {
        if (actionType != 1 && actionType != 2) {
            return;
        }
        lastTime = System.currentTimeMillis();
        checker.setModel(DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id));
        checker.extraJson = new JSONObject();
        if (checker.model == null) {
            SdkLogger.reportError("z", "action", "no model bound for id:" + id);
            return;
        }
        // The app-link step first: an installed app opens (by its open_url, else its package) and takes the click.
        new DownloadClickHandler(this, actionType).onIntercept(0, AppLinkLauncher.handleAppLinkClick(getContext(), checker.model));
    }

    /** The item click: with click-to-download on (download mode 1) it starts like the button. */
    public void performItemClick(boolean sendEvent) {
        NativeDownloadModel model = checker.model;
        if (model != null && model.adDownloadController.downloadMode == 1 && downloadInfo == null) {
            performButtonClick(sendEvent);
        }
    }

    /**
     * The button click: starts the download when none exists yet (or the last one failed or was
     * cancelled), pauses a running one and resumes a paused one; the task queue hears the user's
     * pause and continue. A finished or installed download starts nothing.
     */
    public void performButtonClick(boolean sendEvent) {
        if (installed) {
            return;
        }
        DownloadInfo info = downloadInfo;
        NativeDownloadModel model = checker.model;
        if (info == null) {
            // A new download asks for the ad's compliance info first; its dialog starts it.
            DownloadComplianceHelper compliance = DownloadComplianceHelper.Holder.INSTANCE;
            if (model != null && compliance.shouldRequestComplianceInfo(getContext(), downloadModel, config, model.getAdModelInfo())) {
                compliance.onDownloadClick(getContext(), model);
                return;
            }
            start(sendEvent, true);
            return;
        }
        boolean queued = isQueued(model);
        switch (info.getStatus()) {
            case DownloadInfo.STATUS_PENDING:
            case DownloadInfo.STATUS_RUNNING:
                // The user's pause: the pause check (the retention reminder) runs, then the pause itself (performRetry).
                if (model != null) {
                    new BackgroundCheckCallback(this, info.getId(), false, model, 0).onResult(model);
                } else {
                    performRetry(info.getId(), 0);
                }
                break;
            case DownloadInfo.STATUS_PAUSED:
                Downloader.getInstance().resume(info.getId());
                if (queued) {
                    DownloadTaskQueue.handleDownloadContinue(model);
                }
                break;
            case DownloadInfo.STATUS_FAILED:
            case DownloadInfo.STATUS_CANCELED:
                start(sendEvent, true);
                break;
            default:
                break;
        }
    }

    /** The user's pause of the engine's download [downloadId], once its pause check ran. */
    public void performRetry(int downloadId, int retryCount) {
        Downloader.getInstance().pause(downloadId);
        NativeDownloadModel model = checker.model;
        if (model != null) {
            model.clickPauseTimes++;
            DownloadEventStore.StoreHolder.INSTANCE.saveEntry(model);
            if (isQueued(model)) {
                DownloadTaskQueue.handleDownloadPause(model);
            }
        }
    }

    /**
     * Starts the download through the handler's download step; an ad with a click id (in its
     * log_extra) first puts it into the click-id provider, and the download follows
     * (onClickIdInjected).
     */
    public void start(boolean sendEvent, boolean needRetain) {
        NativeDownloadModel model = checker.model;
        if (model == null) {
            checker.setModel(model = DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id));
        }
        KeyValueParam clickId = model != null ? ClickIdInserter.insertClickId(model) : null;
        if (clickId == null) {
            downloadHelper.startDownload(getContext(), statusListener);
            return;
        }
        ClickIdResolver resolver = ClickIdResolver.InstanceHolder.instance;
        AppContext.TaskExecutor.INSTANCE.execute(new ContentProviderClearTask(resolver, new ClearTaskParams(resolver, new ClearClickIdCallback(model))));
        String authority = getContext().getPackageName() + ".downloadlib.addownload.TTDownloaderProvider";
        JSONObject params = new JSONObject();
        ContentProviderInserter inserter = new ContentProviderInserter(resolver, model.adDownloadModel, params, model,
                new ClickIdResultCallback(this), model.adDownloadController, authority, clickId.getValue());
        AppContext.TaskExecutor.INSTANCE.execute(new ContentQueryTask(ClickIdResolver.buildClickUri(authority),
                new String[]{"clickId", "packageName"}, new String[]{model.adDownloadModel.downloadUrl}, inserter, params));
    }

    /** The landing page replaces the click (booking ads in the feed). */
    public void jumpLandingPage() {
        SdkLogger.reportError("z", "jumpLandingPage", "id:" + id);
    }

    /** The market open rolls back to the landing page: the handler's page (an activity) closes. */
    public void closeLandingPage() {
        Context context = getContext();
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finish();
        }
    }

    /** The compliance answer gave a web URL to go back to. */
    public void jumpToWebUrl() {
        jumpLandingPage();
    }

    public void markInstalled() {
        installed = true;
        downloadInfo = null;
    }

    @Override
    public String getTag() {
        return taskKey;
    }

    @Override
    public void updateConfig(JSONObject json) {
        if (json != null && downloadModel instanceof admodel.DownloadInfo) {
            admodel.DownloadInfo info = (admodel.DownloadInfo) downloadModel;
            if (info.extra == null) {
                info.extra = new JSONObject();
            }
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    info.extra.put(key, json.opt(key));
                } catch (org.json.JSONException ignored) {
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        return downloadModel != null;
    }

    @Override
    public void release() {
        listenerMap.clear();
        downloadInfo = null;
    }

    @Override
    public boolean isTaskActive(int downloadId) {
        return downloadInfo != null && downloadInfo.getId() == downloadId;
    }

    @Override
    public long getLastTime() {
        return lastTime;
    }

    /** The id of the ad this handler serves (the registry key). */
    @Override
    public long getId() {
        return id;
    }

    /** The click id is in the click-id provider (or could not be put there): the download goes on. */
    public static void onClickIdInjected(DownloadTask handler, NativeDownloadModel model) {
        handler.checker.setModel(model);
        handler.downloadHelper.startDownload(handler.getContext(), handler.statusListener);
    }
}
