// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package engine;

import android.content.Context;

import com.bytedance.vcloud.preload.MediaLoadManager;
import com.ss.mediakit.medialoader.AVMDLDataLoader;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import event.EventUploader;

/** The engine's media data loader: its preload queues (the stand-in fetches nothing). */
public final class DataLoader {
    public static final class Holder {
        public static final DataLoader instance = new DataLoader();
    }

    /** The loader's log level (set with the app's debug mode). */
    public static int logLevel;

    public final ReentrantLock lock = new ReentrantLock();
    public AVMDLDataLoader loadManager;
    /** 0 once started. */
    public int loadState = -1;
    public MediaLoadManager mediaLoadManager;
    public EventUploader eventUploader;
    public Context context;
    public final Map<Integer, Integer> limits = new HashMap<>();
    public final PreloadQueue pendingQueue = new PreloadQueue();
    public final PreloadQueue loadingQueue = new PreloadQueue();
    public final PreloadQueue readyQueue = new PreloadQueue();

    public void setLimit(int which, int value) {
        limits.put(which, value);
    }

    public void start() {
        loadManager = new AVMDLDataLoader();
        mediaLoadManager = new MediaLoadManager();
        loadState = 0;
    }

    public boolean isReady() {
        return loadManager != null && loadState == 0;
    }

    public void addPreloadTask(String key, String videoId, long size, Object extra, PreloadTask task) {
        pendingQueue.items.put(key, new PreloadItem(task));
    }

    public void cancelAll() {
        pendingQueue.items.clear();
        loadingQueue.items.clear();
        readyQueue.items.clear();
    }

    public static void removeItem(PreloadItem item) {
        item.task = null;
    }

    public static final class PreloadItem {
        public PreloadTask task;
        /** The running request of a loading item. */
        public Cancelable cancelable;

        PreloadItem(PreloadTask task) {
            this.task = task;
        }
    }

    public interface Cancelable {
        void cancel();
    }

    public static final class PreloadQueue {
        final Map<String, PreloadItem> items = new LinkedHashMap<>();

        /** Removes and returns the item of this key, or null. */
        public PreloadItem take(String key) {
            return items.remove(key);
        }
    }

    /** What was preloaded. */
    public static final class PreloadInfo {
        public String videoId;
        public String key;
        public String url;
        public long size;
        public long offset;
    }
}
