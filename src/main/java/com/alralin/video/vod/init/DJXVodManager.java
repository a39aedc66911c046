/*
 * Sets up the video engine and data loader once, and offers static entry points for preloading,
 * cancelling preloads and building players. init must store the context and VodConfig before
 * initVideo runs, because initVideo reads them. The other entry points call initVideo themselves
 * and so rely on that config already being set. Preload and cancel calls share the DataLoader
 * singleton and serialize on its ReentrantLock, so adding and removing queue entries do not
 * interleave.
 */
package com.alralin.video.vod.init;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.sdk.pangrowth.video.proguard.d.AppConfig;
import com.bytedance.sdk.alralin.video.proguard.util.AppContext;
import com.bytedance.sdk.alralin.video.proguard.util.AppInfo;
import com.bytedance.sdk.alralin.video.proguard.util.DebugLogger;
import com.bytedance.vcloud.preload.MediaLoadManager;
import com.alralin.video.vod.VodSettings;
import com.alralin.video.vod.player.NetworkRequest;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.log.VideoEventManager;
import com.ss.ttvideoengine.model.a_2;

import enginecore.Logger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import videomodel.VideoModel;
import vod.VodConfig;

import engine.DataLoader;
import engine.PreloadEvent;
import engine.PreloadListener;
import engine.PreloadRequest;
import engine.PreloadTask;

import events.PlayerEvents;

import source.VideoSourceModel;

@Keep
public class DJXVodManager {
    private static final String TAG = "DJXVodManager";
    private static final AtomicBoolean sHasInit;
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile DJXVodManager sInstance;

    static {
        sHasInit = new AtomicBoolean(false);
    }

    public static void cancelAllPreload() {
        final DataLoader instance = DataLoader.Holder.instance;
        // Cancelling needs a loadManager and loadState 0. Otherwise it only logs.
        if (instance.loadManager != null && instance.loadState == 0) {
            instance.lock.lock();
            try {
                instance.cancelAll();
            }
            catch (Throwable t) {
                Logger.logThrowable(t);
            }
            finally {
                // The lock is released in finally even when cancelAll throws, so later preload
                // calls cannot block on it.
                instance.lock.unlock();
            }
            return;
        }
        Logger.error("DataLoaderHelper", "need start mdl first");
    }

    /**
     * Removes the preload for key from the first queue that holds it, checking pending, then
     * loading, then ready. An empty key returns at once. The same loader conditions as
     * cancelAllPreload apply.
     */
    public static void cancelPreload(final String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final DataLoader instance = DataLoader.Holder.instance;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (instance.loadManager != null && instance.loadState == 0) {
            instance.lock.lock();
            try {
                final DataLoader.PreloadItem pendingItem = instance.pendingQueue.take(key);
                if (pendingItem != null) {
                    DataLoader.removeItem(pendingItem);
                }
                else {
                    final DataLoader.PreloadItem loadingItem = instance.loadingQueue.take(key);
                    if (loadingItem != null) {
                        // An item that is already loading also has its in-flight work cancelled,
                        // when it has a cancelable.
                        if (loadingItem.cancelable != null) {
                            loadingItem.cancelable.cancel();
                        }
                        DataLoader.removeItem(loadingItem);
                    }
                    else {
                        final DataLoader.PreloadItem readyItem = instance.readyQueue.take(key);
                        if (readyItem != null) {
                            // An item in the ready queue is also cancelled in the load manager by
                            // key.
                            instance.loadManager.cancelTask(key);
                            DataLoader.removeItem(readyItem);
                        }
                    }
                }
                // The debug line is logged whether or not any queue held the key.
                final StringBuilder sb = new StringBuilder();
                sb.append("[preload] cancel preload task. key = ");
                sb.append(key);
                Logger.debug("DataLoaderHelper", sb.toString());
            }
            catch (Throwable t) {
                Logger.logThrowable(t);
            }
            finally {
                instance.lock.unlock();
            }
            return;
        }
        Logger.error("DataLoaderHelper", "need start mdl first");
    }

    /**
     * Returns null, after logging a warning, if anything throws.
     */
    public static a_2 convert2VM(final VideoModel videoModel) {
        try {
            final VideoSourceModel videoSource = new VideoSourceModel();
            // a missing model ends up in the error path below
            videoModel.getClass();
            final a_2 model = new a_2();
            model.c = videoSource;
            model.o(model.f);
            return model;
        }
        catch (Throwable t) {
            DebugLogger.warn("DJXVodManager", "convert2VM error: ", t);
            return null;
        }
    }

    public static DJXVodManager getInstance() {
        if (DJXVodManager.sInstance == null) {
            // The second null check under the class lock stops two threads from each creating an
            // instance.
            synchronized (DJXVodManager.class) {
                if (DJXVodManager.sInstance == null) {
                    DJXVodManager.sInstance = new DJXVodManager();
                }
            }
        }
        return DJXVodManager.sInstance;
    }

    /**
     * The order matters: the context and config are stored before initVideo reads them.
     */
    public static void init(final Context context, final VodConfig vodConfig) {
        AppContext.setContext(context);
        VodSettings.getInstance().config = vodConfig;
        initVodLicense();
        getInstance().initVideo();
    }

    public static void initVodLicense() {
        AppConfig.setProvider(new AppConfig.ConfigProvider() {
            @Override
            public final Context getContext() {
                return AppContext.getContext();
            }

            @Override
            public final String getAid() {
                // The app id must parse as a long. For example, "12345" is returned unchanged,
                // while "abc" throws IllegalArgumentException with the raw id in the message.
                final String appId = VodSettings.getInstance().config.getAppId();
                try {
                    Long.parseLong(appId);
                    return appId;
                }
                catch (NumberFormatException ex) {
                    throw new IllegalArgumentException("DJXVodManager: AppId parsing failed, AppId = " + appId + "\n");
                }
            }

            @Override
            public final String getAppName() {
                return AppInfo.getAppName();
            }

            @Override
            public final String getRegion() {
                // The region is fixed, and both channels below are empty strings.
                return "china";
            }

            @Override
            public final String getChannel() {
                return "";
            }

            @Override
            public final String getUpdateChannel() {
                return "";
            }
        });
    }

    public static PlayerEvents newPlayer() {
        getInstance().initVideo();
        final PlayerEvents playerEvents = new PlayerEvents(AppContext.getContext());
        final Resolution superHigh = Resolution.SuperHigh;
        final StringBuilder sb = new StringBuilder();
        sb.append("configResolution ");
        sb.append(superHigh);
        Logger.info("TTVideoEngine", sb.toString());
        if (superHigh != null) {
            // This option is set only when the player has no resolution set yet.
            if (playerEvents.resolutionSet == 0) {
                playerEvents.setIntOption(494, (superHigh == Resolution.Auto) ? 1 : 0);
            }
            if (superHigh != Resolution.Auto) {
                final int playerType = playerEvents.playerType;
                // For player types 0 or 1, or a released player, the resolution is just recorded
                // and any pending model cleared. Type 3 either fetches from the cache helper or
                // switches playback. Other types change nothing.
                if (playerType != 0 && playerType != 1 && !playerEvents.isReleased) {
                    if (playerType == 3) {
                        if (playerEvents.cacheHelper.isCached(false)) {
                            playerEvents.cacheHelper.fetch(8, 0, 0, superHigh, null);
                        }
                        else {
                            playerEvents.playResolution(superHigh, null);
                        }
                    }
                }
                else {
                    playerEvents.currentResolution = superHigh;
                    playerEvents.targetResolution = superHigh;
                    playerEvents.mPendingModel = null;
                    // When neither vid nor url is set, the engine gets the URL for that
                    // resolution.
                    if (TextUtils.isEmpty(playerEvents.vid) && TextUtils.isEmpty(playerEvents.url)) {
                        playerEvents.engine.setVideoInfo(playerEvents.getUrlFor(superHigh), playerEvents.getUrlFor(superHigh));
                    }
                }
            }
        }
        playerEvents.setIntOption(4, 2);
        playerEvents.setIntOption(7, 1);
        playerEvents.setIntOption(216, 1);
        playerEvents.setIntOption(204, 1);
        playerEvents.setBoolOption(true);
        playerEvents.setIntOption(160, 1);
        playerEvents.setIntOption(21, 1);
        playerEvents.mRequestHandler = new NetworkRequest();
        playerEvents.playerTag = "djx_shortplay";
        return playerEvents;
    }

    /**
     * A non-positive preloadSize preloads nothing. A failed conversion or any thrown error ends the call
     * silently.
     */
    public static void preload(final VideoModel videoModel, final long preloadSize, final PreloadCallback<VideoModel> preloadCallback) {
        if (preloadSize <= 0L) {
            return;
        }
        getInstance().initVideo();
        try {
            final a_2 engineModel = convert2VM(videoModel);
            if (engineModel == null) {
                return;
            }
            // The request asks for SuperHigh and preloadSize of data for the converted model.
            final PreloadRequest preloadRequest = new PreloadRequest(engineModel, Resolution.SuperHigh, preloadSize);
            preloadRequest.preloadListener = new PreloadListener() {
                @Override
                public final void onPreloadEvent(final PreloadEvent preloadEvent) {
                    final a_2 model = preloadEvent.model;
                    final int status = preloadEvent.status;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("preload status: ");
                    sb.append(status);
                    sb.append("\uff0c ");
                    Object value;
                    if (model == null) {
                        value = "VMNULL";
                    }
                    else {
                        value = model.g;
                    }
                    sb.append(value);
                    DebugLogger.info("DJXVodManager", sb.toString());
                    // Status 2 logs success and the preload info, 3 logs failure and 5 logs
                    // cancel. Status 4 re-checks the resolution against SuperHigh for a non-null
                    // model. Any other status gets only the first log line.
                    if (status != 2) {
                        if (status != 3) {
                            if (status != 4) {
                                if (status == 5) {
                                    DebugLogger.info("DJXVodManager", "preload canceled");
                                }
                            }
                            else {
                                if (model == null) {
                                    return;
                                }
                                preloadRequest.resolution = PlayerEvents.checkResolution(preloadEvent.model, Resolution.SuperHigh);
                            }
                        }
                        else {
                            DebugLogger.info("DJXVodManager", "preload failed");
                        }
                    }
                    else {
                        DebugLogger.info("DJXVodManager", "preload success");
                        final DataLoader.PreloadInfo info = preloadEvent.info;
                        if (info != null) {
                            final String videoId = info.videoId;
                            final String key = info.key;
                            final String url = info.url;
                            final long size = info.size;
                            final long offset = info.offset;
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append("preload success2: ");
                            sb2.append(key);
                            sb2.append(", ");
                            sb2.append(videoId);
                            sb2.append(", ");
                            sb2.append(url);
                            sb2.append(", ");
                            sb2.append(size);
                            sb2.append(", ");
                            sb2.append(offset);
                            sb2.append(", ");
                            DebugLogger.info("DJXVodManager", sb2.toString());
                        }
                    }
                }
            };
            PlayerEvents.startPreload(preloadRequest);
        }
        catch (Throwable t) {}
    }

    public static void preload(final String key, final String videoId, final String url, final long preloadSize) {
        getInstance().initVideo();
        final DataLoader instance = DataLoader.Holder.instance;
        // An empty URL is logged and nothing is queued.
        if (TextUtils.isEmpty(url)) {
            Logger.error("DataLoaderHelper", "[preload] url invalid.");
        }
        else {
            final PreloadTask preloadTask = new PreloadTask(key, videoId, preloadSize, new String[]{url});
            final ReentrantLock lock = instance.lock;
            lock.lock();
            // The task is added under the loader lock that the cancel methods also take.
            try {
                instance.addPreloadTask(preloadTask.key, preloadTask.videoId, preloadTask.size, null, preloadTask);
            }
            finally {
                lock.unlock();
            }
        }
    }

    /**
     * Synchronized together with sHasInit, so the first completed call does the work. The flag is
     * set at the end even if either try block failed, so setup is not repeated in this process.
     */
    public synchronized void initVideo() {
        if (DJXVodManager.sHasInit.get()) {
            return;
        }
        if (VodSettings.getInstance().config.isDebug()) {
            Logger.logFlags |= 0x2;
            Logger.logFlags |= 0x4;
            DataLoader.logLevel = 1;
            final MediaLoadManager mediaLoadManager = DataLoader.Holder.instance.mediaLoadManager;
            if (mediaLoadManager != null) {
                mediaLoadManager.b(1);
            }
        }
        try {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            // The app id must parse as an int here. Otherwise the throwable is logged as error1
            // and the rest of this block is skipped.
            hashMap.put("appid", Integer.valueOf(VodSettings.getInstance().config.getAppId()));
            hashMap.put("appname", AppInfo.getAppName());
            hashMap.put("appchannel", "default_channel");
            hashMap.put("appversion", AppInfo.getVersionName());
            PlayerEvents.initEngine(AppContext.getContext(), hashMap);
            final VodEventUploader eventUploader = new VodEventUploader();
            DataLoader.Holder.instance.eventUploader = eventUploader;
            VideoEventManager.instance.setUploader(eventUploader);
        }
        catch (Throwable t) {
            DebugLogger.error("DJXVodManager", "DJXVod init error1: ", t);
        }
        try {
            PlayerEvents.setGlobalOption(0, VodSettings.getInstance().config.getVideoCache().getAbsolutePath());
            PlayerEvents.setGlobalOption(111, VodSettings.getInstance().config.getVideoDownloadCache().getAbsolutePath());
            final DataLoader dataLoader = DataLoader.Holder.instance;
            dataLoader.setLimit(1, 209715200);
            dataLoader.setLimit(3, 151000);
            dataLoader.setLimit(2, 151000);
            final Context context = AppContext.getContext();
            // The context is assigned under the loader lock.
            final ReentrantLock lock = dataLoader.lock;
            lock.lock();
            try {
                dataLoader.context = context;
            }
            finally {
                lock.unlock();
            }
            try {
                // A start failure is logged and rethrown, so it ends up in the error2 log below.
                dataLoader.start();
                Logger.info("TTVideoEngine", "DataLoader Start");
            }
            catch (Exception e) {
                Logger.info("TTVideoEngine", "DataLoader Start Fail");
                throw e;
            }
        }
        catch (Throwable t) {
            DebugLogger.error("DJXVodManager", "DJXVod init error2", t);
        }
        // The event listener is installed even when the steps above failed.
        VideoEventManager.instance.setListener(new VodEventListener());
        DJXVodManager.sHasInit.set(true);
        DebugLogger.info("DJXVodManager", "DJXVod init success");
    }

    /**
     * Has no methods. It is used only as a parameter type of preload.
     */
    public interface PreloadCallback<T>
    {
    }
}
