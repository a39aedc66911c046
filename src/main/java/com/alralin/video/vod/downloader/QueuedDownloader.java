/*
 * Queues download requests until the shared DownloadCenter reports that its tasks are loaded, then
 * turns each URL and key into a DownloadTask, registers it with the center and starts it.
 * startUrlTask either queues the request and calls init, or calls addTask directly once the static
 * allTasksLoaded flag is set. init installs the center's load listener, which sets that flag and
 * drains the queue. Both flags are static, so they are shared by every instance, while each
 * instance has its own queue.
 */
package com.alralin.video.vod.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import app.download.AppContext.TaskExecutor;

import com.bytedance.sdk.alralin.video.proguard.util.AppContext;
import com.bytedance.sdk.alralin.video.proguard.util.DebugLogger;
import com.alralin.video.vod.init.DJXVodManager;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import callback.DownloadListener;

import engine.DataLoader;
import enginecore.Logger;

import download.DownloadCenter;
import download.DownloadLoadListener;
import download.DownloadScheduler;
import download.DownloadTask;
import download.DownloadTaskBase;

public final class QueuedDownloader extends AbstractDownloader {
    /**
     * Set by the first init call. Because it is static, init does its work once per process.
     */
    public static final AtomicBoolean initStarted;
    /**
     * Set only by the load listener. It decides whether startUrlTask queues a request or adds it
     * at once.
     */
    public static final AtomicBoolean allTasksLoaded;
    public DownloadListener listener;
    /**
     * Holds (url, key) pairs in arrival order. A concurrent queue lets startUrlTask add and the
     * listener's drain poll without a lock.
     */
    public final ConcurrentLinkedQueue<Pair<String, String>> pendingRequests;

    static {
        initStarted = new AtomicBoolean(false);
        allTasksLoaded = new AtomicBoolean(false);
    }

    public QueuedDownloader() {
        this.listener = null;
        this.pendingRequests = new ConcurrentLinkedQueue<Pair<String, String>>();
        // Sets up the engine and starts the data loader, which init later requires to be ready.
        // initVideo returns early after its first run, so building more instances only repeats a
        // flag check.
        DJXVodManager.getInstance().initVideo();
    }

    /**
     * The key is also the cache key. An empty key logs and starts
     * nothing. An existing equal task is reused, gets this URL list and is started again.
     */
    public final void addTask(final String url, final String key) {
        final DownloadCenter instance = DownloadCenter.instance;
        DownloadTask downloadTask = null;
        if (TextUtils.isEmpty(key)) {
            Logger.error("TTVideoEngine.Downloader", "[downloader] urls or key is invalid.");
        }
        else {
            // Each task gets a one-element URL list.
            final ArrayList<String> list = new ArrayList<String>();
            list.add(url);
            DownloadTask created;
            if (!TextUtils.isEmpty(key) && list.size() >= 1) {
                created = DownloadTask.create();
                // The key is used as the task key and as the cache key, and it is added to the
                // task's key set.
                created.key = key;
                created.urls = list;
                created.cacheKey = key;
                created.keys.add(key);
            }
            else {
                Logger.info("TTVideoEngine.DownloadURLTask", "[downloader] key or urls is invalid.");
                created = null;
            }
            if (created != null) {
                created.downloadCenter = instance;
                DownloadTaskBase task = null;
                try {
                    // The center must already hold its loaded task list. Otherwise task stays null
                    // and nothing is started.
                    if (!instance.tasksLoaded) {
                        Logger.error("TTVideoEngine.Downloader", "[downloader] should load all tasks first.");
                    }
                    else {
                        final ArrayList<DownloadTaskBase> tasks = instance.tasks;
                        final boolean existing;
                        try {
                            // Lookup goes through DownloadTask equality, so an equal task already
                            // in the list is reused instead of the new one.
                            existing = tasks.contains(created);
                            if (existing) {
                                task = tasks.get(tasks.indexOf(created));
                            }
                            else {
                                // Identifiers come from incrementing taskCounter; for example, a
                                // counter of 4 gives the new task 5, and 5 is appended to taskIds.
                                // If the id is already present, task stays null and nothing
                                // starts.
                                final long identifier = instance.taskCounter + 1L;
                                instance.taskCounter = identifier;
                                created.identifier = identifier;
                                final ArrayList<Long> taskIds = instance.taskIds;
                                if (taskIds.contains(identifier)) {
                                    Logger.error("TTVideoEngine.Downloader",
                                            "[downloader] add task fail. taskIdentifier = " + instance.taskCounter);
                                }
                                else {
                                    taskIds.add(instance.taskCounter);
                                    tasks.add(created);
                                    task = created;
                                }
                            }
                        }
                        catch (Throwable t) {
                            // a failure while looking up or registering still hands back the new task
                            task = created;
                            throw t;
                        }
                        // A reused task only has its center rebound. A new task is reported
                        // through onTaskAdded.
                        if (existing) {
                            task.downloadCenter = instance;
                        }
                        else {
                            instance.onTaskAdded(task);
                        }
                    }
                }
                catch (Throwable t) {
                    // A failure during lookup, registration or onTaskAdded is logged and not
                    // passed to the caller.
                    Logger.logThrowable(t);
                }
                downloadTask = (DownloadTask)task;
                if (downloadTask != null) {
                    // Even a reused task has its URLs replaced here before it is started.
                    downloadTask.urls = list;
                }
            }
        }
        if (downloadTask != null) {
            downloadTask.start();
        }
    }

    /**
     * destroy and handleMsg do nothing, so requests still in the queue stay there.
     */
    @Override
    public final void destroy() {
    }

    @Override
    public final void handleMsg(final Message message) {
    }

    @Override
    public final void init() {
        // The flag is read and then set. After that, the listener below is installed on the shared
        // center.
        if (QueuedDownloader.initStarted.get()) {
            return;
        }
        QueuedDownloader.initStarted.set(true);
        final DownloadCenter instance = DownloadCenter.instance;
        instance.loadListener = new DownloadLoadListener() {
            @Override
            public final void onAllTasksLoaded() {
                DebugLogger.info("TTDownloader", "downloaderDidLoadAllTask");
                QueuedDownloader.allTasksLoaded.set(true);
                // Replays the queued requests through addTask in the order they arrived.
                while (!QueuedDownloader.this.pendingRequests.isEmpty()) {
                    final Pair pair = (Pair)QueuedDownloader.this.pendingRequests.poll();
                    QueuedDownloader.this.addTask((String)pair.first, (String)pair.second);
                }
            }
        };
        final Context context = AppContext.getContext();
        // With no context, or with the loader not ready, the listener still fires at once. Queued
        // requests then reach addTask, which logs and starts nothing while the center's
        // tasksLoaded is false.
        if (context == null) {
            Logger.error("TTVideoEngine.Downloader", "[downloader] context == null");
            final DownloadLoadListener loadListener = instance.loadListener;
            if (loadListener != null) {
                loadListener.onAllTasksLoaded();
            }
        }
        else if (!DataLoader.Holder.instance.isReady()) {
            Logger.error("TTVideoEngine.Downloader", "[downloader] need start dataloader first.");
            final DownloadLoadListener loadListener = instance.loadListener;
            if (loadListener != null) {
                loadListener.onAllTasksLoaded();
            }
        }
        else if (instance.tasksLoaded) {
            if (instance.loadListener != null) {
                instance.loadListener.onAllTasksLoaded();
            }
        }
        else {
            // If a load is already in progress, this returns without starting a second one.
            if (instance.loading) {
                return;
            }
            instance.loading = true;
            instance.context = context;
            // The scheduler is created once and kept on the center.
            if (instance.scheduler == null) {
                instance.scheduler = new DownloadScheduler(instance, TaskExecutor.INSTANCE.getExecutor(), instance);
            }
            // The center registers itself as an observer through a message to its dispatcher. If
            // the handler or the target is missing, no message is sent and loading stays true.
            final ArrayList observers = new ArrayList();
            observers.add(instance);
            final DownloadCenter.Dispatcher dispatcher = instance.dispatcher;
            final Handler handler = dispatcher.handler;
            if (handler != null && dispatcher.target != null) {
                final Message message = Message.obtain();
                message.what = 10;
                message.obj = observers;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public final void setListener(final DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void startUrlTask(final String url, final String key) {
        if (!QueuedDownloader.allTasksLoaded.get()) {
            this.pendingRequests.add((Pair<String, String>)new Pair(url, (Object)key));
            this.init();
            // Loading may have completed after the check above; replay anything the drain missed.
            if (QueuedDownloader.allTasksLoaded.get()) {
                Pair<String, String> pair;
                while ((pair = this.pendingRequests.poll()) != null) {
                    this.addTask(pair.first, pair.second);
                }
            }
        }
        else {
            this.addTask(url, key);
        }
    }
}
