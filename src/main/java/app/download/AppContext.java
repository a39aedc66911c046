package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.NamedThreadFactory;

/**
 * The library's context and threads (also downloader./core./app./component./engine./
 * download.core.AppContext, app.download.TaskExecutor, executor./common./app.executor.ExecutorHolder).
 * Holder posts to the main thread; TaskExecutor runs work off it.
 */
public final class AppContext {
    private static volatile Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    /** The main thread. */
    public static final class Holder {
        public static final Holder INSTANCE = new Holder();

        public final Handler handler = new Handler(Looper.getMainLooper());

        public void post(Runnable runnable) {
            handler.post(runnable);
        }

        public void postDelayed(Runnable runnable, long delayMillis) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Storage work (isFlush) runs in order on one thread, so a save and a later removal of the
     * same record keep their order; other work and delayed work use the scheduler.
     */
    public static final class TaskExecutor {
        public static final TaskExecutor INSTANCE = new TaskExecutor();

        private final ExecutorService storageExecutor =
                Executors.newSingleThreadExecutor(new NamedThreadFactory("download-storage"));
        private final ScheduledThreadPoolExecutor scheduler =
                new ScheduledThreadPoolExecutor(2, new NamedThreadFactory("download-task"));

        public void execute(Runnable runnable, boolean isFlush) {
            if (isFlush) {
                storageExecutor.execute(runnable);
            } else {
                scheduler.execute(runnable);
            }
        }

        public void execute(Runnable runnable) {
            execute(runnable, false);
        }

        public void executeDelayed(Runnable runnable, long delayMillis) {
            scheduler.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }

        public ScheduledExecutorService getExecutor() {
            return scheduler;
        }
    }

    /** The downloader's dialog factory (app.lp.dialog.DialogManager), set by DownloadSdk at start. */
    public static volatile Object dialogManager;
    /** The downloader's download service, when one runs (impls.DownloadServiceImpl). */
    public static volatile Object downloadService;
    /** The library's shared Gson, set by DownloadSdk at start. */
    public static volatile com.google.gson.Gson gsonInstance;
}
