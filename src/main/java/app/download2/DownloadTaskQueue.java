/*
 * Holds downloads to a concurrency limit by moving task models between a downloading list and a
 * waiting deque as tasks start, pause, continue, fail or finish, pausing evicted downloads and
 * resuming promoted ones through the downloader. Two counters track waiting entries that were
 * paused by hand or that failed, and addFailedInWaitingList slots failed entries ahead of the
 * trailing hand-paused ones. The start, pause, continue and failure handlers report the queue
 * state through reportQueueEvent around their changes, while saveQueueToPrefs writes both lists'
 * ids to preferences off the calling thread. All state is static and shared by every thread.
 */
package app.download2;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;

import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ss.android.socialbase.paidownloader.downloader.Downloader;

import settings.ConfigCenter;
import app.download.AppContext;
import ad.download.settings.SdkLogger;
import download.metrics.EventReporter;
import app.download.model.NativeDownloadModel;
import monitor.ErrorMonitor;
import util.NetworkUtils;
import settings.SettingsProvider;
import app.ad.download2.DownloadEventStore;

/**
 * 下载队列管理类
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class DownloadTaskQueue {
    /**
     * volatile makes the write in getInstance visible to threads that read it without the lock,
     * which is what lets the outer null check there skip locking.
     */
    public static volatile DownloadTaskQueue instance;
    // 存储正在下载任务的队列
    public static final CopyOnWriteArrayList<NativeDownloadModel> downloadingList = new CopyOnWriteArrayList<>();
    // 存储等待下载任务的队列
    public static final ConcurrentLinkedDeque<NativeDownloadModel> waitingList = new ConcurrentLinkedDeque<>();
    // 记录手动暂停的任务个数
    public static final AtomicInteger manualPausedCount = new AtomicInteger(0);
    // 记录下载失败的任务个数
    public static final AtomicInteger failedCount = new AtomicInteger(0);
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final String TAG = DownloadTaskQueue.class.getSimpleName();

    /**
     * 获取DownloadTaskQueue实例
     * @return Instance
     */
    public static DownloadTaskQueue getInstance() {
        // The outer check skips locking once set. The inner check stops two threads that passed
        // the outer check from both constructing. The lock is the class itself.
        if (instance == null) {
            synchronized (DownloadTaskQueue.class) {
                if (instance == null) {
                    instance = new DownloadTaskQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Polls the settings until the queue is switched on, then hands a DownloadManagerHolder bound
     * to this queue to TaskQueueOptLoader on the shared executor. A missing provider counts as a
     * failed check. It is an inner class because the holder is built from DownloadTaskQueue.this.
     */
    public final class QueueInitTask implements Runnable {
        @Override
        public final void run() {
            int startCount = 10;
            while (startCount > 0) {
                SettingsProvider applicationConfig = ServiceLocator.get(SettingsProvider.class);
                if (applicationConfig != null) {
                    JSONObject config = applicationConfig.getSettings();
                    // optInt falls back to 0 when the key is absent or not a number, so the queue
                    // stays off unless the setting is exactly 1.
                    boolean isQueueOpen = config.optInt("enable_download_task_queue", 0) == 1;
                    if (isQueueOpen) {
                        DownloadManagerHolder queueHandler = new DownloadManagerHolder(DownloadTaskQueue.this);
                        AppContext.TaskExecutor.INSTANCE.execute(new TaskQueueOptLoader(queueHandler));
                        // break ends polling once the loader is queued; the loader itself runs
                        // later on the executor, not inside this loop.
                        break;
                    }
                }
                // Counting down before the zero check means the tenth failed check exits at once
                // instead of sleeping a final five seconds: starting at 10 there are ten checks
                // and nine sleeps, about 45 seconds in all.
                startCount--;
                if (startCount == 0) {
                    break;
                }
                SystemClock.sleep(5000);
            }
        }
    }

    /**
     * Linear scan for the first entry whose adDownloadModel.id matches; with remove set the entry
     * is also taken out of the list, otherwise it stays. Null entries are skipped, and a miss or
     * an empty list returns null. Callers use the removing form when a task leaves the downloading
     * list and the plain form to test membership.
     */
    public static NativeDownloadModel findDownloadingTask(long downloadID, boolean remove) {
        if (downloadingList.size() > 0) {
            for (int i = 0; i < downloadingList.size(); i++) {
                if (downloadingList.get(i) != null && downloadingList.get(i).adDownloadModel.id == downloadID) {
                    if (remove) {
                        return downloadingList.remove(i);
                    } else {
                        return downloadingList.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds a snapshot of the queue to extraValues, creating the object when null: both list sizes,
     * both counters, the two list descriptions, the scene code the caller passes (101 start, 102
     * pause, 103 continue, 106 failure) and the current task's package, then sends it under tag.
     * The caller's object is filled in place. Any exception, including one from a null model, goes
     * to ErrorMonitor with the scene in its message instead of reaching the caller.
     */
    public static void reportQueueEvent(int downloadTaskScene, NativeDownloadModel downloadModel, String tag, JSONObject extraValues) {
        try {
            if (extraValues == null) {
                extraValues = new JSONObject();
            }
            extraValues.putOpt("downloading_num", downloadingList.size());
            extraValues.putOpt("waiting_num", waitingList.size());
            extraValues.putOpt("failed_num", failedCount.get());
            extraValues.putOpt("manual_paused_num", manualPausedCount.get());
            // putOpt leaves out a key whose value is null, so when a list is empty and its
            // description comes back null the key is simply absent from the event.
            extraValues.putOpt("downloading_queue", describeDownloadingList());
            extraValues.putOpt("waiting_queue", describeWaitingList());
            extraValues.putOpt("download_task_replaced_scene", downloadTaskScene);
            extraValues.putOpt("current_handle_task", downloadModel.adDownloadModel.packageName);
            EventReporter.reportEvent(downloadModel, tag, extraValues);
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "send user event error in DownloadTaskQueue and scene is " + downloadTaskScene, true, true);
        }
    }

    /**
     * 开始下载
     *
     * @param downloadModel 下载数据模型
     */
    public static void handleDownloadStart(NativeDownloadModel downloadModel) {
        // Adds a newly started task to the downloading list, first evicting the oldest downloading
        // task when the limit is reached. Example with limit 2, downloading [A, B] and start C: A
        // is removed, reported, dispatched with code 11 and paused by pauseTask, which puts A at
        // the waiting head; downloading becomes [B, C].
        SdkLogger.reportError(TAG, "handleDownloadStart", "handleClickStart");
        // 读取配置
        ConfigCenter config = ConfigCenter.ofCode(downloadModel.downloadId, null);
        // The limit comes from the per-download config; 0, also the value when the key is missing,
        // means DEFAULT_MAX_CONCURRENCY, so 2.
        int maxConcurrencySize = config.getInt("max_concurrency_thread_count", 0);
        if (maxConcurrencySize == 0) {
            maxConcurrencySize = DEFAULT_MAX_CONCURRENCY;
        }
        // The before event is sent ahead of any change, so it records the lists as they were.
        reportQueueEvent(101, downloadModel, "bdal_download_task_before_replace", null);

        SdkLogger.reportError(TAG, "handleDownloadStart", "current max concurrent size is: " + maxConcurrencySize);
        // 获取需要替换的下载任务
        NativeDownloadModel replacedDownloadModel = null;
        // A limit below zero makes maxConcurrencySize > 0 false, so nothing is evicted and the
        // list grows past it. With a positive limit the size check means the list is not empty, so
        // remove(0) returns its oldest entry.
        if (downloadingList.size() >= maxConcurrencySize && maxConcurrencySize > 0) {
            replacedDownloadModel = downloadingList.remove(0);
            if (replacedDownloadModel != null) {
                // 执行下载回调
                reportTaskInfo(replacedDownloadModel);
                SdkLogger.reportError(TAG, "handleDownloadStart", "do call back package is :" + replacedDownloadModel.adDownloadModel.packageName);
                EventDispatcher.dispatch(11, replacedDownloadModel.adDownloadModel.extra);
                pauseTask(replacedDownloadModel);
            } else {
                try {
                    JSONObject extras = new JSONObject();
                    extras.putOpt("download_task_fail_code", 502);
                    extras.putOpt("download_task_fail_info", "get removed task model from downloading list error");
                    reportQueueEvent(101, downloadModel, "bdal_download_task_handle_failed", extras);
                    SdkLogger.reportError(TAG, "handleDownloadStart", "handle click pause downloading list is: " + describeDownloadingList());
                    SdkLogger.reportError(TAG, "handleDownloadStart", "handle click pause waiting list is: " + describeWaitingList());
                    SdkLogger.reportError(TAG, "handleDownloadStart", "handle click pause manual paused task size is: " + manualPausedCount.get());
                    SdkLogger.reportError(TAG, "handleDownloadStart", "handle click pause failed task size is: " + failedCount.get());
                    return;
                } catch (Exception e) {
                    ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue click pause fail event error", true, true);
                }
            }
        }

        // The new task goes to the tail, so index 0 holds the oldest downloading entry, which the
        // next eviction removes. No check is made for an entry with the same id already in the
        // list.
        downloadingList.add(downloadModel);
        saveQueueToPrefs();
        JSONObject extraValues = new JSONObject();
        try {
            // 执行下载任务替换日志发送
            extraValues.putOpt("added_downloading_task", downloadModel.adDownloadModel.packageName);
            if (replacedDownloadModel != null) {
                extraValues.putOpt("added_waiting_task", replacedDownloadModel.adDownloadModel.packageName);
            } else {
                // putOpt with a null value adds nothing, so without an evicted task the event
                // carries no added_waiting_task key.
                extraValues.putOpt("added_waiting_task", null);
            }
            SdkLogger.reportError(TAG, "handleDownloadStart", "handle click start downloading list is: " + describeDownloadingList());
            SdkLogger.reportError(TAG, "handleDownloadStart", "handle click start waiting list is: " + describeWaitingList());
            SdkLogger.reportError(TAG, "handleDownloadStart", "handle click start manual paused task size is: " + manualPausedCount.get());
            SdkLogger.reportError(TAG, "handleDownloadStart", "handle click start failed task size is: " + failedCount.get());
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue click start event error", true, true);
        }
        // The after event reuses extraValues, so the added task names travel together with the
        // snapshot reportQueueEvent appends.
        reportQueueEvent(101, downloadModel, "bdal_download_task_after_replaced", extraValues);
    }

    /**
     * Removes and returns the first waiting entry with the given id, or null when none matches;
     * the deque's iterator supports remove and tolerates concurrent changes. Counters are left
     * alone, so callers adjust manualPausedCount and failedCount themselves.
     */
    public static NativeDownloadModel removeWaitingTask(long downloadId) {
        Iterator<NativeDownloadModel> iterator = waitingList.iterator();
        while (iterator.hasNext()) {
            NativeDownloadModel downloadModel = iterator.next();
            if (downloadModel != null && downloadModel.adDownloadModel.id == downloadId) {
                iterator.remove();
                return downloadModel;
            }
        }
        return null;
    }

    /**
     * 点击暂停下载
     * @param downloadModel 下载数据模型
     */
    public static void handleDownloadPause(NativeDownloadModel downloadModel) {
        // Moves a paused task from the downloading list to the tail of the waiting list, flagged
        // as manual and counted in manualPausedCount, then promotes the waiting head into the
        // freed slot unless that head was itself paused by hand. Example: downloading [A, B],
        // waiting [C] with C not hand-paused, pause A: waiting becomes [C, A], C moves to
        // downloading and is resumed, leaving downloading [B, C] and waiting [A].
        SdkLogger.reportError(TAG, "handleDownloadPause", "handleClickPause");
        reportQueueEvent(102, downloadModel, "bdal_download_task_before_replace", null);
        NativeDownloadModel removedTaskFromDownloadingList = findDownloadingTask(downloadModel.adDownloadModel.id, true);
        if (removedTaskFromDownloadingList != null) {
            NativeDownloadModel needToDownloadedModel = null;
            // 标志当前获取的任务是因为手动操作导致添加的
            removedTaskFromDownloadingList.isActionManually = 1;
            // Tail placement keeps hand-paused tasks behind ordinary and failed ones, which
            // addFailedInWaitingList relies on when it counts manualPausedCount entries back from
            // the tail.
            waitingList.addLast(removedTaskFromDownloadingList);
            // 点击暂停操作手动暂停导致的正在等待中任务数量增加
            SdkLogger.reportError(TAG, "handleDownloadPause", "add manual paused task and manualTaskSize: " + manualPausedCount.incrementAndGet());
            // 取出等待列表头部的元素
            NativeDownloadModel firstWaitingDownloadModel = waitingList.peekFirst();
            // The paused task was just added, so peekFirst is null only if the deque was emptied
            // by another thread in between.
            if (firstWaitingDownloadModel != null) {
                // When failed and hand-paused counts together exceed the waiting list size by
                // exactly one and some failure is counted, one failure is taken off. Example:
                // failedCount 1, manualPausedCount just raised to 1, waiting list [A] of size 1: 1
                // + 1 == 2, so failedCount drops to 0.
                if (failedCount.get() > 0 && failedCount.get() + manualPausedCount.get() == waitingList.size() + 1) {
                    // 点击暂停操作中，头部元素为失败的元素，此时需要将失败的数量减少
                    SdkLogger.reportError(TAG, "handleDownloadPause", "remove failed task and failedTaskSize: " + failedCount.decrementAndGet());
                }
                // 获取到的手动暂停元素不执行任务回调
                if (firstWaitingDownloadModel.isActionManually != 1) {
                    // Promotion mirrors eviction: the head leaves the waiting list, joins the
                    // downloading tail, is reported and dispatched with code 11, and resumeTask
                    // restarts its download.
                    waitingList.removeFirst();
                    downloadingList.add(firstWaitingDownloadModel);
                    needToDownloadedModel = firstWaitingDownloadModel;
                    // 执行下载回调
                    reportTaskInfo(firstWaitingDownloadModel);
                    SdkLogger.reportError(TAG, "handleDownloadPause", "do call back package is:" + firstWaitingDownloadModel.adDownloadModel.packageName);
                    EventDispatcher.dispatch(11, firstWaitingDownloadModel.adDownloadModel.extra);
                    resumeTask(firstWaitingDownloadModel);
                } else {
                    // If the waiting list was empty before this pause, the head is the task just
                    // paused, which is flagged manual, so nothing is promoted and the downloading
                    // list shrinks by one.
                    needToDownloadedModel = firstWaitingDownloadModel;
                    SdkLogger.reportError(TAG, "handleDownloadPause", "the first task in waiting list is manual paused");
                }
            } else {
                SdkLogger.reportError(TAG, "handleDownloadPause", "Get model from waiting list error");
            }
            // Saved once both moves are done, so the stored ids match the lists the after event
            // describes.
            saveQueueToPrefs();
            JSONObject extras = new JSONObject();
            try {
                // 点击暂停，将暂停的任务替换成需要下载的任务，这里需要对数据进行处理
                extras.putOpt("added_waiting_task", downloadModel.adDownloadModel.packageName);
                // needToDownloadedModel holds the waiting head; its package name is recorded only
                // when it was promoted. When nothing was promoted the field is 0 rather than absent.
                if (needToDownloadedModel != null) {
                    extras.putOpt("added_downloading_task", needToDownloadedModel.isActionManually != 1 ? needToDownloadedModel.adDownloadModel.packageName : 0);
                } else {
                    extras.putOpt("added_downloading_task", 0);
                }
            } catch (Exception e) {
                ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue click pause event error", true, true);
            }
            SdkLogger.reportError(TAG, "handleDownloadPause", "-----------handle click pause downloading list is: " + describeDownloadingList());
            SdkLogger.reportError(TAG, "handleDownloadPause", "-----------handle click pause waiting list is: " + describeWaitingList());
            SdkLogger.reportError(TAG, "handleDownloadPause", "-----------handle click pause manual paused task size is: " + manualPausedCount.get());
            SdkLogger.reportError(TAG, "handleDownloadPause", "-----------handle click pause failed task size is: " + failedCount.get());
            reportQueueEvent(102, downloadModel, "bdal_download_task_after_replaced", extras);
        } else {
            // The task was not in the downloading list, so lists and counters stay unchanged and
            // only fail code 502 is reported.
            SdkLogger.reportError(TAG, "handleDownloadPause", "get removed task model from downloading list error");
            try {
                JSONObject extras = new JSONObject();
                extras.putOpt("download_task_fail_code", 502);
                extras.putOpt("download_task_fail_info", "get removed task model from downloading list error");
                reportQueueEvent(102, downloadModel, "bdal_download_task_handle_failed", extras);
                SdkLogger.reportError(TAG, "handleDownloadPause", "-----------handle click pause downloading list is: " + describeDownloadingList());
                SdkLogger.reportError(TAG, "handleDownloadPause", "-----------handle click pause waiting list is: " + describeWaitingList());
                SdkLogger.reportError(TAG, "handleDownloadPause", "-----------handle click pause manual paused task size is: " + manualPausedCount.get());
                SdkLogger.reportError(TAG, "handleDownloadPause", "-----------handle click pause failed task size is: " + failedCount.get());
            } catch (Exception e) {
                ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue click pause fail event error", true, true);
            }
        }
    }

    /**
     * 点击继续下载
     * @param downloadModel 下载数据模型
     */
    public static void handleDownloadContinue(NativeDownloadModel downloadModel) {
        // Puts a hand-paused task back into the downloading list; a task already downloading is
        // left as is after the before event. Otherwise the task must be waiting (fail code 501 if
        // not). Below the limit it joins the downloading tail; at the limit it replaces the oldest
        // downloading task. Example with limit 2, downloading [A, B], waiting [C] hand-paused,
        // manualPausedCount 1, failedCount 0: continuing C empties the waiting list, lowers
        // manualPausedCount to 0, evicts A to the waiting list and leaves downloading [B, C].
        SdkLogger.reportError(TAG, "handleDownloadContinue", "handleClickContinue");
        reportQueueEvent(103, downloadModel, "bdal_download_task_before_replace", null);
        NativeDownloadModel downloadingModel = findDownloadingTask(downloadModel.adDownloadModel.id, false);
        if (downloadingModel == null) {
            // Same limit lookup as handleDownloadStart, keyed by this task's downloadId.
            int maxConcurrencySize = ConfigCenter.ofCode(downloadModel.downloadId, null).getInt("max_concurrency_thread_count", 0);
            if (maxConcurrencySize == 0) {
                maxConcurrencySize = DEFAULT_MAX_CONCURRENCY;
            }
            SdkLogger.reportError(TAG, "handleDownloadContinue", "current max concurrent size is: " + maxConcurrencySize);
            // 从等待列表获取需要下载的任务
            NativeDownloadModel waitingModel = removeWaitingTask(downloadModel.adDownloadModel.id);

            if (waitingModel == null) {
                SdkLogger.reportError(TAG, "handleDownloadContinue", "get removed task model from waiting list error");
                try {
                    JSONObject extras = new JSONObject();
                    extras.putOpt("download_task_fail_code", 501);
                    extras.putOpt("download_task_fail_info", "get removed task model from waiting list error");
                    reportQueueEvent(103, downloadModel, "bdal_download_task_handle_failed", extras);
                } catch (Exception e) {
                    ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue click continue fail event error", true, true);
                }
                return;
            }

            // 标志当前获取的任务是因为手动操作导致添加的
            waitingModel.isActionManually = 1;
            // The continued task is already out of the waiting list, so the size + 1 test below
            // compares the counters with the list as it was before the removal. Whichever branch
            // runs, exactly one counter is decremented for the task that left.
            if (downloadingList.size() < maxConcurrencySize) {
                // 根据失败任务数与手动暂停任务数判断需要减少哪一个计数
                if (failedCount.get() > 0 && failedCount.get() + manualPausedCount.get() == waitingList.size() + 1) {
                    SdkLogger.reportError(TAG, "handleDownloadContinue", "remove failed task and failedTaskSize: " + failedCount.decrementAndGet());
                } else {
                    SdkLogger.reportError(TAG, "handleDownloadContinue", "remove manual paused task and manualTaskSize: " + manualPausedCount.decrementAndGet());
                }
                downloadingList.add(waitingModel);
                saveQueueToPrefs();
                JSONObject extraValues = new JSONObject();
                try {
                    extraValues.putOpt("added_waiting_task", null);
                    extraValues.putOpt("added_downloading_task", downloadModel.adDownloadModel.packageName);

                    SdkLogger.reportError(TAG, "handleDownloadContinue", "-----------handle click continue downloading list is: " + describeDownloadingList());
                    SdkLogger.reportError(TAG, "handleDownloadContinue", "-----------handle click continue waiting list is: " + describeWaitingList());
                    SdkLogger.reportError(TAG, "handleDownloadContinue", "-----------handle click continue manual paused task size is: " + manualPausedCount.get());
                    SdkLogger.reportError(TAG, "handleDownloadContinue", "-----------handle click continue failed task size is: " + failedCount.get());
                } catch (Exception e) {
                    ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue click continue event error", true, true);
                }
                reportQueueEvent(103, downloadModel, "bdal_download_task_after_replaced", extraValues);
                // return skips the replacement path below, which is reached only when the
                // downloading list is at or above the limit.
                return;
            }
            // 根据失败任务数与手动暂停任务数判断需要减少哪一个计数
            if (failedCount.get() > 0 && failedCount.get() + manualPausedCount.get() == waitingList.size() + 1) {
                SdkLogger.reportError(TAG, "handleDownloadContinue", "remove failed task and failedTaskSize: " + failedCount.decrementAndGet());
            } else {
                SdkLogger.reportError(TAG, "handleDownloadContinue", "remove manual paused task and manualTaskSize: " + manualPausedCount.decrementAndGet());
            }
            // 获取正在下载任务列表中移除的第一个任务
            NativeDownloadModel replacedDownloadModel = downloadingList.remove(0);
            // 执行下载回调
            reportTaskInfo(replacedDownloadModel);
            SdkLogger.reportError(TAG, "handleDownloadContinue", "do call back package is:" + replacedDownloadModel.adDownloadModel.packageName);
            EventDispatcher.dispatch(11, replacedDownloadModel.adDownloadModel.extra);
            // pauseTask puts the evicted task at the head of the waiting list, so it is the first
            // candidate when a slot frees up.
            pauseTask(replacedDownloadModel);
            // The continued task takes the evicted task's slot, so the list stays at its limit.
            downloadingList.add(waitingModel);
            saveQueueToPrefs();
            JSONObject extraValues = new JSONObject();
            try {
                extraValues.putOpt("added_waiting_task", replacedDownloadModel.adDownloadModel.packageName);
                extraValues.putOpt("added_downloading_task", downloadModel.adDownloadModel.packageName);
            } catch (Exception e) {
                ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue click continue event error", true, true);
            }
            reportQueueEvent(103, downloadModel, "bdal_download_task_after_replaced", extraValues);
        }
    }

    /**
     * 当出现下载失败的事件出现
     * @param downloadModel 下载数据模型
     */
    public static void handleDownloadFailed(NativeDownloadModel downloadModel) {
        // Handles a failed download in one of four ways. With no network, every downloading task
        // moves to the waiting tail. Otherwise the task is taken from the downloading list, or
        // failing that from the waiting list (fail code 504 if in neither). Taken from waiting, it
        // is put back through addFailedInWaitingList, while a hand-paused one stays out of both
        // lists. Taken from downloading, it is dropped when nothing waits; otherwise a non-manual
        // waiting head is promoted and resumed, and the failed task joins the waiting list as a
        // failure.
        SdkLogger.reportError(TAG, "handleDownloadFailed", "handleDownloadFailed");
        NativeDownloadModel replacedDownloadModel = null;
        reportQueueEvent(106, downloadModel, "bdal_download_task_before_replace", null);
        // 失败任务来源：1 正在下载队列，2 等待队列
        int taskStatus;
        // 网络是否可用：0 不可用，1 可用
        int networkStatus;
        // 判断当前网络是否正常
        if (!NetworkUtils.isNetworkAvailable(DownloadGlobals.getAppContext())) {
            // Each downloading task is moved in order to the waiting tail; no downloads are
            // paused, the counters are unchanged, and taskStatus 0 with networkStatus 0 makes the
            // event record network_available 0.
            SdkLogger.reportError(TAG, "handleDownloadFailed", "all network is failed");
            // 如果当前网络不处于正常状态，此时将下载中列表中的内容全部存储到正在等待列表中
            while (downloadingList.size() > 0) {
                NativeDownloadModel recordFailedModel = downloadingList.get(0);
                downloadingList.remove(0);
                // ConcurrentLinkedDeque rejects null elements with a NullPointerException, so null
                // entries from the downloading list are dropped rather than moved.
                if (recordFailedModel != null) {
                    waitingList.add(recordFailedModel);
                }
            }
            taskStatus = 0;
            networkStatus = 0;
        } else {
            replacedDownloadModel = findDownloadingTask(downloadModel.adDownloadModel.id, true);
            if (replacedDownloadModel == null) {
                replacedDownloadModel = removeWaitingTask(downloadModel.adDownloadModel.id);
                if (replacedDownloadModel == null) {
                    SdkLogger.reportError(TAG, "handleDownloadFailed", "get download failed task model error");
                    try {
                        JSONObject extras = new JSONObject();
                        extras.putOpt("download_task_fail_code", 504);
                        extras.putOpt("download_task_fail_info", "get download failed task model error");
                        reportQueueEvent(106, downloadModel, "bdal_download_task_handle_failed", extras);
                    } catch (Exception e) {
                        ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue download fail event error", true, true);
                    }
                    return;
                }
                // A waiting task flagged as hand-paused is not re-added, so it leaves the waiting
                // list here.
                if (replacedDownloadModel.isActionManually != 1) {
                    // 标记为失败的任务，在等待队列中需要添加至指定位置
                    addFailedInWaitingList(replacedDownloadModel);
                    saveQueueToPrefs();
                }
                taskStatus = 2;
                networkStatus = 1;
            } else if (waitingList.isEmpty()) {
                networkStatus = 1;
                taskStatus = 0;
            } else {
                // 当失败事件回调时，如果当前任务为正在下载队列中，需要将失败的一项替换成正确的下载任务
                NativeDownloadModel needToDownloadedModel = waitingList.peekFirst();
                // 获取到的手动暂停元素不执行任务回调
                if (needToDownloadedModel != null && needToDownloadedModel.isActionManually != 1) {
                    // The head is waiting and not hand-paused, so when failed and hand-paused
                    // counts cover the whole list the head is taken to be a counted failure and
                    // its failure is removed as it is promoted. Example: waiting [F, M],
                    // failedCount 1, manualPausedCount 1: 1 + 1 == 2, so failedCount drops to 0
                    // and F moves to downloading.
                    if (failedCount.get() > 0) {
                        // 失败元素数量和手动暂停元素的数量等于整个等待队列的数量时，减少失败的数量
                        if (manualPausedCount.get() + failedCount.get() == waitingList.size()) {
                            SdkLogger.reportError(TAG, "handleDownloadFailed", "remove failed task and failedTaskSize: " + failedCount.decrementAndGet());
                        }
                    }
                    // Removing the head before addFailedInWaitingList runs makes removeFirst take
                    // the peeked task; inserting first could put the failed task at the front when
                    // manualPausedCount reaches the list size.
                    downloadingList.add(waitingList.removeFirst());
                    // 将失败任务添加至等待队列
                    addFailedInWaitingList(replacedDownloadModel);
                    reportTaskInfo(needToDownloadedModel);
                    // 执行下载回调
                    SdkLogger.reportError(TAG, "handleDownloadFailed", "--------------do call back package is :" + needToDownloadedModel.adDownloadModel.packageName);
                    EventDispatcher.dispatch(11, needToDownloadedModel.adDownloadModel.extra);
                    resumeTask(needToDownloadedModel);
                } else {
                    // With a hand-paused head nothing is promoted, the downloading list keeps one
                    // slot free, and the failed task only joins the waiting list.
                    addFailedInWaitingList(replacedDownloadModel);
                }
                saveQueueToPrefs();
                taskStatus = 1;
                networkStatus = 1;
            }
        }
        // At most one key is set: the failed task's source for taskStatus 1 or 2, otherwise
        // network_available when networkStatus is 0.
        JSONObject extras = new JSONObject();
        try {
            if (taskStatus == 1) {
                // 删除的任务数据为正在下载列表中的元素
                extras.putOpt("failed_task_source", "downloading_queue");
            } else if (taskStatus == 2) {
                // remove_manual_paused_task is 1 for any non-zero isActionManually value and 0
                // otherwise.
                extras.putOpt("failed_task_source", "waiting_queue");
                // 表示的是当前下载失败的任务是否为手动暂停的任务
                extras.putOpt("remove_manual_paused_task", replacedDownloadModel.isActionManually != 0 ? 1 : 0);
            } else if (networkStatus == 0) {
                extras.putOpt("network_available", 0);
            }
            SdkLogger.reportError(TAG, "handleDownloadFailed", "-----------handle download failed downloading list is: " + describeDownloadingList());
            SdkLogger.reportError(TAG, "handleDownloadFailed", "-----------handle download failed waiting list is: " + describeWaitingList());
            SdkLogger.reportError(TAG, "handleDownloadFailed", "-----------handle download failed manual paused task size is: " + manualPausedCount.get());
            SdkLogger.reportError(TAG, "handleDownloadFailed", "-----------handle download failed failed task size is: " + failedCount.get());
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "send task queue download failed event error", true, true);
        }
        reportQueueEvent(106, downloadModel, "bdal_download_task_after_replaced", extras);
    }

    /**
     * A queued download ended: it leaves the downloading list, and the first waiting task goes on
     * in its place unless the user paused it.
     */
    public static void handleDownloadFinished(NativeDownloadModel downloadModel) {
        // Finishing a task not in the downloading list returns before any promotion or save.
        if (findDownloadingTask(downloadModel.adDownloadModel.id, true) == null) {
            return;
        }
        // At most one task replaces the one removed, so the list cannot grow and no limit check is
        // needed; a hand-paused head leaves the slot empty.
        NativeDownloadModel next = waitingList.peekFirst();
        if (next != null && next.isActionManually != 1) {
            // as in handleDownloadFailed: a waiting list of only failed and manual tasks had a failed head
            if (failedCount.get() > 0 && manualPausedCount.get() + failedCount.get() == waitingList.size()) {
                failedCount.decrementAndGet();
            }
            downloadingList.add(waitingList.removeFirst());
            reportTaskInfo(next);
            EventDispatcher.dispatch(11, next.adDownloadModel.extra);
            resumeTask(next);
        }
        // Saved even when nothing was promoted, since the finished task left the downloading list.
        saveQueueToPrefs();
    }

    /**
     * 添加失败的元素至等待队列
     * @param failedTaskModel 添加的数据模型
     */
    public static void addFailedInWaitingList(NativeDownloadModel failedTaskModel) {
        // 存在手动暂停任务时，先从队尾取出元素，再把失败元素放入后按原顺序放回
        Stack<NativeDownloadModel> downloadModelStack = new Stack<>();
        // When manualPausedCount exceeds the deque size the loop stops once the deque empties, and
        // the failed task ends up first. Example: waiting [X, F1, M1, M2] with manualPausedCount
        // 2: M2 then M1 are pushed, F2 is appended to [X, F1], and the pops give [X, F1, F2, M1,
        // M2].
        while (downloadModelStack.size() < manualPausedCount.get() && waitingList.size() > 0) {
            downloadModelStack.push(waitingList.removeLast());
        }
        waitingList.addLast(failedTaskModel);
        while (!downloadModelStack.isEmpty()) {
            waitingList.addLast(downloadModelStack.pop());
        }
        // failedCount rises on every call, including when a task that failed while already waiting
        // is put back.
        SdkLogger.reportError(TAG, "addFailedInWaitingList", "add failed task and failedTaskSize: " + failedCount.incrementAndGet());
        downloadModelStack.clear();
    }

    /**
     * 构建任务信息
     * @param downloadModel 下载数据模型
     */
    public static void reportTaskInfo(NativeDownloadModel downloadModel) {
        // Builds a JSON description of the task: url, package, the game_id inside the dygame_info
        // object of extra, and the model's own JSON. A missing dygame_info makes optJSONObject
        // return null, so optString throws a NullPointerException that the inner catch reports,
        // leaving gameId null, and putOpt then leaves game_id out.
        JSONObject extras = new JSONObject();
        try {
            extras.putOpt("download_url", downloadModel.adDownloadModel.downloadUrl);
            extras.putOpt("package_name", downloadModel.adDownloadModel.packageName);
            String gameId = null;
            if (downloadModel.adDownloadModel.extra != null) {
                try {
                    gameId = downloadModel.adDownloadModel.extra.optJSONObject("dygame_info").optString("game_id");
                } catch (Exception e) {
                    ErrorMonitor.Holder.INSTANCE.reportException(e, "get game id error", true, true);
                }
            }
            extras.putOpt("game_id", gameId);
            extras.putOpt("nativeDownloadModel", downloadModel.toJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存双重队列数据
     */
    public static void saveQueueToPrefs() {
        /* 正在下载队列 */
        JSONArray downloadingArray = new JSONArray();
        // Only ids are stored, in list order, with null entries skipped. Example: downloading A
        // with id 12 and B with id 34 gives the string [12,34].
        for (NativeDownloadModel model : downloadingList) {
            if (model != null) {
                downloadingArray.put(model.adDownloadModel.id);
            }
        }
        // Both strings are built here on the calling thread, so the write below stores the lists
        // as they were at this call even if they change before the executor runs it.
        String downloadingJson = downloadingArray.toString();
        /* 等待下载队列 */
        JSONArray waitingArray = new JSONArray();
        for (NativeDownloadModel model : waitingList) {
            if (model != null) {
                waitingArray.put(model.adDownloadModel.id);
            }
        }
        String waitingJson = waitingArray.toString();

        AppContext.TaskExecutor.INSTANCE.execute(new Runnable(){
            @Override
            public void run() {
                // If openPrefs returns null nothing is written; apply() queues the disk write
                // without blocking the executor thread.
                SharedPreferences prefs = DownloadEventStore.openPrefs("sp_opt_download_task_queue");
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("downloading_task_list", downloadingJson);
                    editor.putString("waiting_task_list", waitingJson);
                    editor.apply();
                }
            }
        });
    }

    /**
     * Formats each non-null entry as package---game_name joined by commas: task a with game G and
     * task b with no extra give a---G,b---null, and a missing game_name key gives an empty name
     * through optString. The trailing comma is cut off, and null is returned when the list is
     * empty or held only nulls.
     */
    public static String describeDownloadingList() {
        StringBuilder downloadingListDescribe = new StringBuilder();
        if (!downloadingList.isEmpty()) {
            for (NativeDownloadModel model :
                    downloadingList) {
                if (model != null) {
                    downloadingListDescribe.append(model.adDownloadModel.packageName).append("---");
                    JSONObject extras = model.adDownloadModel.extra;
                    String gameName = null;
                    if (extras != null) {
                        try {
                            gameName = extras.optString("game_name");
                        } catch (Exception e) {
                            ErrorMonitor.Holder.INSTANCE.reportException(e, "get game name error", true, true);
                        }
                    }
                    downloadingListDescribe.append(gameName).append(",");
                }
            }
            // The length check keeps substring from being called with an end of -1 when every
            // entry was null.
            if (downloadingListDescribe.length() > 0) {
                downloadingListDescribe = new StringBuilder(downloadingListDescribe.substring(0, downloadingListDescribe.length() - 1));
                return downloadingListDescribe.toString();
            }
        }
        return null;
    }

    /**
     * Same format as describeDownloadingList; the deque holds no nulls, so a non-empty deque
     * yields at least one entry for the trailing comma cut.
     */
    public static String describeWaitingList() {
        StringBuilder waitingListDescribe = new StringBuilder();
        if (!waitingList.isEmpty()) {
            for (NativeDownloadModel model :
                    waitingList) {
                if (model != null) {
                    waitingListDescribe.append(model.adDownloadModel.packageName).append("---");
                    JSONObject extras = model.adDownloadModel.extra;
                    String gameName = null;
                    if (extras != null) {
                        try {
                            gameName = extras.optString("game_name");
                        } catch (Exception e) {
                            ErrorMonitor.Holder.INSTANCE.reportException(e, "get game name error", true, true);
                        }
                    }
                    waitingListDescribe.append(gameName).append(",");
                }
            }
            waitingListDescribe = new StringBuilder(waitingListDescribe.substring(0, waitingListDescribe.length() - 1));
            return waitingListDescribe.toString();
        }
        return null;
    }

    /** The limit of tasks downloading at once when the settings name none. */
    public static final int DEFAULT_MAX_CONCURRENCY = 2;

    /**
     * The queue's callback for a task it took out of the downloading list: it waits at the head of
     * the waiting list (as at init) and its download pauses.
     */
    public static void pauseTask(NativeDownloadModel model) {
        // contains keeps an evicted task from being queued twice, and addFirst puts it ahead of
        // every waiting task, so the next freed slot takes it first unless it is flagged as
        // hand-paused. A downloadId of 0 skips the downloader call.
        if (model != null && !waitingList.contains(model)) {
            waitingList.addFirst(model);
        }
        if (model != null && model.downloadId != 0) {
            Downloader.getInstance().pause(model.downloadId);
        }
    }

    /** The queue's callback for a task it took from the waiting list: its download goes on. */
    public static void resumeTask(NativeDownloadModel model) {
        // As in pauseTask, a null model or a downloadId of 0 skips the downloader call.
        if (model != null && model.downloadId != 0) {
            Downloader.getInstance().resume(model.downloadId);
        }
    }

    /** The task put back to waiting at init is reported like the others the queue moves. */
    public static void dispatchWaitingCallback(NativeDownloadModel model) {
        // Only builds the task info through reportTaskInfo; neither list is touched.
        reportTaskInfo(model);
    }

    /** After init: the tasks in the downloading list go on, and the lists are saved. */
    public static void scheduleNext() {
        // CopyOnWriteArrayList iterates a snapshot, so tasks moved between lists during the loop
        // do not disturb it; each entry passes through resumeTask's null and zero-id checks before
        // the lists are saved.
        for (NativeDownloadModel model : downloadingList) {
            resumeTask(model);
        }
        saveQueueToPrefs();
    }
}
