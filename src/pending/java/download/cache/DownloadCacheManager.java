/*
 * Applies cleaning rules held in a shared DownloadCache and launches the background clean and
 * report jobs. removeIfStale tests one download against each rule by key, prefix or save path and
 * removes it under the first matching rule's key; otherwise it removes it under key -1 if its file
 * on a keyword path is older than the cache's expiry. startClean, guarded by a static flag, reads
 * delays and day intervals from ConfigCenter, stores the last report and clean times, and runs or
 * schedules CacheReportTask and CacheCleanTask. Each startClean path that passes the flag but
 * launches no clean task calls finishClean itself.
 */
package download.cache;

import android.text.TextUtils;

import androidx.room.m_2;

import com.ss.android.socialbase.paidownloader.k.c;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.AppContext;
import config.ConfigCenter;
import logging.DownloadPersister;
import utils.DownloadUtils;

public final class DownloadCacheManager {
    /**
     * Static, so the guard in startClean is shared by every manager instance in the process.
     */
    public static final AtomicBoolean cleanStarted = new AtomicBoolean();
    public static volatile DownloadCacheManager instance = null;
    /**
     * Volatile so a replaced cache is seen by other threads; methods copy it to a local once and
     * use that copy throughout.
     */
    public volatile DownloadCache cache = new DownloadCache();

    /**
     * Rules are visited in map order and only the first match acts, so a download is removed at
     * most once per call.
     */
    public final void removeIfStale(c task) {
        DownloadCache downloadCache = this.cache;
        Iterator iterator = downloadCache.rules.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            DownloadCache.CleanRule rule = (DownloadCache.CleanRule) entry.getValue();
            // A rule matches by key, by prefix or by save path
            boolean matched = false;
            // A rule with an empty save path on the task can never match, even by key or prefix.
            if (rule != null && !TextUtils.isEmpty(task.e_3)) {
                HashSet keys = rule.keys;
                if (!keys.isEmpty() && !TextUtils.isEmpty(task.P) && keys.contains(task.P)) {
                    matched = true;
                } else {
                    ArrayList prefixes = rule.prefixes;
                    boolean checkPaths = true;
                    // When the rule has prefixes but the task's d_3 is empty, the path check is
                    // skipped for this rule too.
                    if (!prefixes.isEmpty()) {
                        String value = task.d_3;
                        if (TextUtils.isEmpty(value)) {
                            checkPaths = false;
                        } else {
                            for (Object prefix : prefixes) {
                                if (value.startsWith((String) prefix)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!matched && checkPaths) {
                        HashSet paths = rule.paths;
                        // Path matching needs a non-empty pathMarker found after index 0, so a
                        // save path that starts with the marker is not matched.
                        if (!paths.isEmpty() && !TextUtils.isEmpty(downloadCache.pathMarker)) {
                            String savePath = task.e_3;
                            if (!TextUtils.isEmpty(savePath) && savePath.indexOf(downloadCache.pathMarker) > 0) {
                                if (savePath.endsWith("/")) {
                                    savePath = m_2.b(savePath, 1, 0);
                                }
                                // The lookup is exact, so a path listed with a trailing slash
                                // fails to match.
                                if (paths.contains(savePath)) {
                                    matched = true;
                                }
                            }
                        }
                    }
                }
            }
            if (matched) {
                // The matching rule's map key goes to removeDownload, and files are kept because
                // the flag is false.
                downloadCache.removeDownload((Integer) entry.getKey(), task, false);
                return;
            }
        }

        // No rule matched: remove the download if its file under a listed path is too old
        boolean expired = false;
        // Reached only when no rule matched.
        if (!downloadCache.expirePathKeywords.isEmpty()) {
            String savePath = task.e_3;
            if (!TextUtils.isEmpty(savePath)) {
                for (String keyword : (ArrayList<String>) downloadCache.expirePathKeywords) {
                    if (savePath.contains(keyword)) {
                        File file;
                        // The file checked depends on what l0() returns, so the age test can look
                        // at a different file than the save path suggests.
                        if (task.l0() == -3) {
                            file = new File(savePath, task.b);
                        } else {
                            file = new File(task.e0(), task.f0());
                        }
                        // A missing file never counts as expired. With expireMillis of 7 days, a
                        // file last modified 10 days ago is removed and one modified 3 days ago is
                        // kept.
                        if (file.exists() && System.currentTimeMillis() - file.lastModified() > downloadCache.expireMillis) {
                            expired = true;
                            break;
                        }
                    }
                }
            }
        }
        if (expired) {
            downloadCache.removeDownload(-1, task, false);
        }
    }

    /**
     * A null download is ignored; otherwise it is removed under key -1, deleting files only when
     * asked.
     */
    public final void removeTask(c info, boolean shouldDeleteFiles) {
        DownloadCache cache = this.cache;
        if (info != null) {
            cache.removeDownload(-1, info, shouldDeleteFiles);
        }
    }

    /**
     * quick runs the clean on the calling thread instead of scheduling it after the configured
     * delay.
     */
    public final void startClean(boolean quick) {
        // Only the first caller that finds the flag false goes on; later calls do nothing while it
        // stays true.
        if (cleanStarted.compareAndSet(false, true)) {
            CopyOnWriteArraySet listeners = DownloadPersister.listeners;
            if (!DownloadUtils.isCleanAllowed()) {
                // Ends the clean state at once, since no CacheCleanTask will run to do it.
                this.cache.finishClean();
            } else {
                ConfigCenter config = ConfigCenter.instance;
                // A delay of 0 or less, which is also the default, means no job is scheduled for
                // this key.
                int tempPathDelaySeconds = config.getInt("fast_download_clean_temp_path_delay_time_S", 0);
                if (tempPathDelaySeconds > 0) {
                    AppContext.schedule(new VipLoginAction(), tempPathDelaySeconds, TimeUnit.SECONDS);
                }
                DownloadCache cache = this.cache;
                int delaySeconds = config.getInt("monitor_cache_delay_time_s", 0);
                if (delaySeconds > 0) {
                    int interval = config.getInt("monitor_cache_interval_d", 0);
                    boolean report = true;
                    if (interval > 0) {
                        long lastReportTime = DownloadCache.getLong("key_download_cache_last_report_time");
                        // interval is given in days
                        if (lastReportTime > 0L && System.currentTimeMillis() - lastReportTime < interval * 86400000L) {
                            report = false;
                        } else {
                            // The time is stored when the job is scheduled, before it runs, so a
                            // report that later fails still waits out the full interval.
                            DownloadCache.putLong("key_download_cache_last_report_time", System.currentTimeMillis());
                        }
                    }
                    if (report) {
                        if (AppContext.getContext() != null) {
                            AppContext.schedule(new CacheReportTask(cache), delaySeconds, TimeUnit.SECONDS);
                        }
                    }
                }
                int cleanDelaySeconds = config.getInt("start_clean_delay_time_s", 0);
                if (cleanDelaySeconds > 0) {
                    DownloadCache cache2 = this.cache;
                    int cleanInterval = config.getInt("clean_interval_d", 0);
                    boolean due;
                    // With no positive interval the clean is always due and no time is stored.
                    if (cleanInterval > 0) {
                        long lastCleanTime = DownloadCache.getLong("key_clean_time");
                        if (lastCleanTime > 0L && System.currentTimeMillis() - lastCleanTime < cleanInterval * 86400000L) {
                            due = false;
                        } else {
                            // Stored before the clean runs, so a failed clean is not retried until
                            // the interval passes again.
                            DownloadCache.putLong("key_clean_time", System.currentTimeMillis());
                            due = true;
                        }
                    } else {
                        due = true;
                    }
                    boolean complete = false;
                    if (due) {
                        boolean empty;
                        // The read is synchronized on pendingItems so it is consistent with other
                        // threads that lock that set.
                        synchronized (cache2.pendingItems) {
                            empty = cache2.pendingItems.isEmpty();
                        }
                        // The clean goes ahead when pendingItems has entries or when
                        // ObserverAdapter.forceClean is set; an empty set without the flag skips
                        // it.
                        if (!empty || ObserverAdapter.forceClean) {
                            complete = true;
                        }
                    }
                    if (complete) {
                        CacheCleanTask task = new CacheCleanTask(this);
                        // Both branches return early, because CacheCleanTask calls finishClean in
                        // its own finally block.
                        if (quick) {
                            task.run();
                            return;
                        }
                        AppContext.schedule(task, cleanDelaySeconds, TimeUnit.SECONDS);
                        return;
                    }
                }
                // Reached when the clean delay is not positive, the interval has not passed, or
                // there is nothing to clean.
                this.cache.finishClean();
            }
        }
    }
}
