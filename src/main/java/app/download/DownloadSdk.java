/*
 * Boots the download SDK for the process and offers static entry points for starting downloads and
 * posting actions. The constructor stores the application context globally and fills SdkCore with
 * tracker, environment, metrics, interceptor and holder objects. It runs one-time platform setup
 * guarded by SdkCore.initialized, then schedules recovery and queue tasks on the shared
 * TaskExecutor at fixed delays. getInstance builds the single instance lazily, and the static
 * download methods forward a non-empty URL to SdkCore.startDownloadTask.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import ad.download.settings.SdkLogger;
import api.DownloadConfig;
import api.DownloadExtra;
import app.ad.download2.CacheLoader;
import app.ad.download2.DownloadRegistry;
import app.download2.ClickIdStore;
import app.download2.DownloadGlobals;
import app.download2.DownloadInstanceHolder;
import app.download2.DownloadRetainManager;
import app.download2.DownloadTaskQueue;
import app.download2.InstallCorrectChecker;
import app.download2.OrderDownloadRetainManager;
import app.download2.RetainRecoverTask;
import app.download2.OrderRetainRecovery;
import app.download2.RetainTask;
import app.download2.UninstalledMessageRecoverTask;
import app.download2.UninstalledRetainRecoverTask;
import app.link.InterceptorChain;
import app.lp.dialog.DialogManager;
import com.bytedance.framwork.core.monitor.env.EnvFactory;
import com.ss.android.socialbase.paidownloader.impls.DownloadServiceImpl;
import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import download.database.SqlDownloadCache;
import logging.Logger;
import mime.MimeConfig;
import sdk.SdkCore;
import servicedefault.DefaultServiceLoader;
import servicedefault.ServiceStarter;
import tracker.MetricsCollector;
import tracker.TrackerConfig;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class DownloadSdk {
    public static volatile DownloadSdk instance;
    public DownloadCallback downloadCallback;
    /**
     * Field initializers run before the constructor body, so DownloadBinder.getInstance() is
     * called even before the context check below.
     */
    public final DownloadBinder downloader = DownloadBinder.getInstance();
    public final Logger logger = new Logger();
    public final GlobalLock statsReporter;

    /**
     * Throws IllegalArgumentException when the context or its application context is null, since
     * every later step depends on the stored application context.
     */
    public DownloadSdk(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            throw new IllegalArgumentException("Context is null");
        }
        // Stored first because getAppContext is read back further down in this constructor.
        DownloadGlobals.appContext = context.getApplicationContext();
        Downloader.getInstance();
        DownloadRegistry registry = DownloadRegistry.InstanceHolder.INSTANCE;
        AppContext.TaskExecutor executor = AppContext.TaskExecutor.INSTANCE;
        // Cache loading for the registry is handed to the executor instead of running on the
        // caller's thread.
        executor.execute(new CacheLoader(registry), true);
        SdkCore core = SdkCore.getInstance();
        Context appContext = DownloadGlobals.getAppContext();
        TrackerConfig trackerConfig = new TrackerConfig();
        EnvFactory envFactory = new EnvFactory(context);
        EventTracker tracker = new EventTracker();
        core.trackerConfig = trackerConfig;
        core.envFactory = envFactory;
        core.eventTracker = tracker;
        // SdkCore.initialized is static and is set only after every step in this block succeeds. A
        // second instance therefore skips the block, while a throw inside it leaves the flag false
        // so a later construction tries again.
        if (appContext != null && !SdkCore.initialized) {
            if (!TextUtils.isEmpty("application/vnd.android.package-archive")) {
                MimeConfig.apkMimeType = "application/vnd.android.package-archive";
            }
            AppContext.init(appContext);
            DialogManager dialogManager = new DialogManager();
            // Under the AppContext class lock the dialog manager is published, and when the
            // download service is a DownloadServiceImpl, message 1 is queued on its handler with a
            // 4000 ms delay.
            synchronized (AppContext.class) {
                AppContext.dialogManager = dialogManager;
                if (AppContext.downloadService instanceof DownloadServiceImpl) {
                    Handler handler = ((DownloadServiceImpl) AppContext.downloadService).handler;
                    handler.sendMessageDelayed(handler.obtainMessage(1), 4000L);
                }
            }
            DefaultServiceLoader.getService(ServiceStarter.class).onAttach();
            InstallCheckManager.getInstance().init();
            SdkCore.initialized = true;
        }
        MetricsCollector metricsCollector = new MetricsCollector();
        SdkCore.getInstance().metricsCollector = metricsCollector;
        DownloadCache.getInstance().flush();
        SdkCore.getInstance();
        SqlDownloadCache.getInstance().ensureDatabase();
        AppContext.gsonInstance = new com.google.gson.Gson();
        SdkCore chainCore = SdkCore.getInstance();
        // The second null check inside the lock keeps two racing threads from each building an
        // InterceptorChain.
        if (InterceptorChain.instance == null) {
            synchronized (InterceptorChain.class) {
                if (InterceptorChain.instance == null) {
                    InterceptorChain.instance = new InterceptorChain();
                }
            }
        }
        chainCore.interceptorChain = InterceptorChain.instance;
        SdkCore holderCore = SdkCore.getInstance();
        // The shared DownloadInstanceHolder is created with the same double-checked pattern.
        if (DownloadInstanceHolder.instance == null) {
            synchronized (DownloadInstanceHolder.class) {
                if (DownloadInstanceHolder.instance == null) {
                    DownloadInstanceHolder.instance = new DownloadInstanceHolder();
                }
            }
        }
        holderCore.downloaderHolder = DownloadInstanceHolder.instance;
        ClickIdStore clickIdStore = ClickIdStore.InstanceHolder.INSTANCE;
        // Recovery work is staggered after start-up: install check at 10 s, uninstalled retain at
        // 15 s, retain recovery at 20 s, order push at 25 s, RetainTask at 50 s and the order
        // message at 60 s.
        executor.executeDelayed(new InstallCorrectChecker(clickIdStore), 10000L);
        DownloadRetainManager retainManager = DownloadRetainManager.SingletonHolder.INSTANCE;
        executor.executeDelayed(new RetainRecoverTask(retainManager), 20000L);
        executor.executeDelayed(new UninstalledRetainRecoverTask(retainManager), 15000L);
        executor.executeDelayed(RetainTask.Companion.getInstance(), 50000L);
        OrderDownloadRetainManager orderRetainManager = OrderDownloadRetainManager.InstanceHolder.instance;
        SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadPushTimeStamp",
                "尝试在冷启的场景，展示预约下载挽留push");
        JSONObject object = new JSONObject();
        // The order push recovery receives a fresh, empty JSONObject.
        executor.executeDelayed(new OrderRetainRecovery(orderRetainManager, object), 25000L);
        SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp",
                "尝试在冷启的场景,展示预约下载挽留的站内信");
        executor.executeDelayed(new UninstalledMessageRecoverTask(orderRetainManager), 60000L);
        DownloadTaskQueue taskQueue = DownloadTaskQueue.getInstance();
        DownloadTaskQueue.QueueInitTask initTask = taskQueue.new QueueInitTask();
        // The queue init task is scheduled 5000 ms after start through the executor's scheduler.
        // The cast expects a ScheduledThreadPoolExecutor, and any throw here is printed and
        // swallowed so construction still completes.
        try {
            ScheduledExecutorService service = executor.getExecutor();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            ((ScheduledThreadPoolExecutor) service).schedule(initTask, 5000L, unit);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.statsReporter = GlobalLock.create();
    }

    /**
     * Returns at once for an empty or null URL; otherwise it hands the URL to
     * SdkCore.startDownloadTask with the global context. It returns null in every case.
     */
    public static DownloadInfo startDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        SdkCore core = SdkCore.getInstance();
        Context context = DownloadGlobals.getAppContext();
        SdkCore.startDownloadTask(context, url);
        return null;
    }

    /**
     * instance is volatile, so the double check never sees a partly built object.
     */
    public static DownloadSdk getInstance(final Context context) {
        // The context matters only to the first call that builds the instance; later calls return
        // the existing one and ignore their argument.
        if (instance == null) {
            synchronized (DownloadSdk.class) {
                if (instance == null) {
                    DownloadSdk.instance = new DownloadSdk(context);
                }
            }
        }
        return instance;
    }

    public static DownloadInfo download(String url) {
        // TextUtils.isEmpty(null) is true, so this call goes through startDownload and its
        // empty-URL check.
        if (TextUtils.isEmpty(null)) {
            startDownload(url);
            return null;
        }
        SdkCore.startDownloadTask(DownloadGlobals.getAppContext(), url);
        return null;
    }

    /**
     * The action is posted wrapped in a ResultListener (after the bindings posted before it).
     */
    @MainThread
    public final void postAction(String downloadUrl, long id, DownloadExtra extra, DownloadConfig config) {
        AppContext.Holder.INSTANCE.post(new ResultListener(this, downloadUrl, id, extra, config));
    }
}
