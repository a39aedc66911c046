/*
 * Loads the download table into memory when the cache starts, filling the caller's id map, skip
 * map and notification list before signalling completion. It opens the database and loads the
 * cache-clean strategies from shared preferences and global settings. It then reads the loader
 * limits and flags and picks one of three load paths: a DbLoader when db init optimisation is on,
 * batched loading when both a per-batch count limit and a sleep time are set, or a single cursor
 * pass done inline. The inline pass drops rows to delete or skip and collects invalid rows for
 * deletion. It adjusts record states and splits the remaining rows between skipMap and infoById by
 * the max init count. The null-database and inline paths finish through onInitFinished; when a
 * callback was given, it is invoked with true and initCompleted is set before that call.
 */
package download.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import app.download2.DownloadCursorParser;
import download.cache.CleanerConfig;
import download.cache.CleanerRegistry;
import download.cache.DownloadCacheManager;
import download.core.AppContext;
import download.monitor.DownloadPersister;
import download.service.DbTimeOptService;
import download.service.ServiceRegistry;
import download.settings.ConfigCenter;
import download.stats.MarketUtils;
import download.storage.ExternalPathChecker;
import download.utils.DownloadUtils;
import download.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class CacheInitTask implements Runnable {

    /**
     * Optional callback; when non-null it is invoked with true, and initCompleted is set before
     * onInitFinished runs.
     */
    public final CleanCallback cleaner;
    /**
     * Values compared with each row's u field; only rows whose u is listed here can be added to
     * infos.
     */
    public final List filterIds;
    /**
     * Output list for rows that pass the filterIds and notification checks. When this list or
     * skipMap is null, neither that filtering nor the skip limit is applied.
     */
    public final List infos;
    /**
     * Main output: maps each loaded record's id to the record itself.
     */
    public final SparseArray infoById;
    public final SqlDownloadCache cache;
    /**
     * Output map of ids left unloaded because the table held more rows than maxInitCount; each id
     * the inline pass puts here maps to 0.
     */
    public final HashMap skipMap;

    public CacheInitTask(SqlDownloadCache cache, SparseArray infoById, com.ss.android.socialbase.paidownloader.impls.c cleaner, HashMap skipMap, List infos, List filterIds) {
        this.cache = cache;
        this.infoById = infoById;
        this.cleaner = cleaner;
        this.skipMap = skipMap;
        this.infos = infos;
        this.filterIds = filterIds;
    }

    @Override
    public final void run() {
        CopyOnWriteArraySet listeners = DownloadPersister.listeners;
        MarketUtils marketUtils = new MarketUtils();
        System.currentTimeMillis();
        // The database is opened first, and every branch below depends on whether the static
        // database is now non-null.
        this.cache.ensureDatabase();
        // A missing database takes this early finish only when the corresponding global setting is
        // positive; otherwise execution falls through to the loading code with the database still
        // null.
        if (SqlDownloadCache.database == null && ConfigCenter.global.optInt("fix_sqlite_upgrade_fail_callback", 0) > 0) {
            DownloadPersister.reportError("SqlDownloadCache", "init", "Database is null");
            System.currentTimeMillis();
            this.infoById.size();
            Context context = AppContext.context;
            CleanCallback callback = this.cleaner;
            // Without a callback, initCompleted is left unchanged, but onInitFinished is still
            // called with the collections as they stand.
            if (callback != null) {
                ((com.ss.android.socialbase.paidownloader.impls.c) callback).a(true);
                this.cache.initCompleted = true;
            }

            this.cache.onInitFinished(this.infoById, this.skipMap, this.infos, true);
        } else {
            // Lazily creates the shared DownloadCacheManager with double-checked locking; its
            // CleanerConfig is filled in below.
            if (DownloadCacheManager.instance == null) {
                synchronized (DownloadCacheManager.class) {
                    if (DownloadCacheManager.instance == null)
                        DownloadCacheManager.instance = new DownloadCacheManager();
                }
            }
            final DownloadCacheManager cacheManager = DownloadCacheManager.instance;
            final CleanerConfig store = cacheManager.cache;
            // The labelled blocks stand in for nested try/catch flow. Breaking loadConfig means
            // config loading is done or skipped, and breaking handleError jumps to printing the
            // error.
            loadConfig:
            {
                Throwable error;
                handleError:
                {
                    String strategyJson;
                    try {
                        // Without an application context, or with an empty package name, strategy
                        // loading is skipped entirely and the store is left as it was.
                        if (AppContext.get() == null) {
                            break loadConfig;
                        }

                        if (TextUtils.isEmpty(store.packageName = AppContext.get().getPackageName())) {
                            break loadConfig;
                        }

                        strategyJson = "";
                    } catch (Throwable e) {
                        error = e;
                        break handleError;
                    }

                    // Reads the saved strategy JSON from the sp_download_cache preferences. A read
                    // failure is reported and the empty default kept, so loading continues with
                    // the global settings only.
                    try {
                        strategyJson = AppContext.get().getSharedPreferences("sp_download_cache", 0).getString("key_download_cache_clean_strategy", "");
                    } catch (Throwable e) {
                        try {
                            DownloadPersister.reportError("CleanerConfig", "getString", "Error:" + e);
                        } catch (Throwable logError) {
                            error = logError;
                            break handleError;
                        }
                    }

                    try {
                        if (!TextUtils.isEmpty(strategyJson)) {
                            // The saved JSON is applied first and the global settings after it;
                            // applyOverrides then runs on the same global JSON, and
                            // CleanerRegistry is initialised before the strategies are filtered.
                            store.applyConfig(new JSONObject(strategyJson));
                        }

                        JSONObject globalJson = ConfigCenter.globalJson();
                        store.applyConfig(globalJson);
                        store.applyOverrides(globalJson);
                        CleanerRegistry.init();
                        if (store.strategies.isEmpty()) {
                            break loadConfig;
                        }

                        // Copies into activeStrategies, under the same key, every strategy not
                        // marked disabled; disabled ones stay only in strategies.
                        for (Map.Entry entry : (Set<Map.Entry>) store.strategies.entrySet()) {
                            CleanerConfig.Strategy strategy = (CleanerConfig.Strategy) entry.getValue();
                            if (!strategy.disabled) {
                                store.activeStrategies.put(entry.getKey(), strategy);
                            }
                        }
                        break loadConfig;
                    } catch (Throwable e) {
                        error = e;
                    }
                }

                // A config failure is only printed, and initialisation goes on with whatever the
                // store holds.
                error.printStackTrace();
            }
            listeners = DownloadPersister.listeners;
            SqlDownloadCache sqlDownloadCache = this.cache;
            ConfigCenter globalSettings = ConfigCenter.global;
            // Loader tuning from global settings; a count limit or sleep time of 0 rules out the
            // batched path below.
            sqlDownloadCache.singleLoadCountLimit = globalSettings.optInt("sql_download_cache_init_single_load_count_limit", 0);
            this.cache.singleLoadSleepTimeMs = globalSettings.optLong("sql_download_cache_init_single_load_sleep_time_ms");
            this.cache.checkCacheEnabled = ConfigCenter.globalJson().optInt("is_check_cache_enable", 0) > 0;
            // dbInitOptimize is kept on the cache because RemoveInfoTask reads it to choose how it
            // deletes a row.
            this.cache.dbInitOptimize = globalSettings.optLong("download_db_init_optimize") > 0L;
            SqlDownloadCache loaderCache;
            if (this.cache.dbInitOptimize) {
                // Optimised path: the DbLoader receives the database, the output collections, the
                // callback, the load handler and the loader limits. finish(true) and release() run
                // whether load succeeds or throws; a failure is rethrown after that cleanup, and
                // initCompleted is set only on success.
                DbLoader loader = new DbLoader(SqlDownloadCache.database, marketUtils, this.infoById, this.skipMap, this.infos, this.filterIds, this.cleaner, (loaderCache = this.cache).loadHandler, loaderCache.singleLoadCountLimit, loaderCache.singleLoadSleepTimeMs);
                try {
                    loader.load();
                } catch (Throwable e) {
                    loader.finish(true);
                    System.currentTimeMillis();
                    Context context = AppContext.context;
                    context = AppContext.context;
                    listeners = DownloadPersister.listeners;
                    loader.release();
                    throw e;
                }

                loader.finish(true);
                System.currentTimeMillis();
                Context context = AppContext.context;
                loader.release();
                this.cache.initCompleted = true;
                return;
            }

            // Batched path needs both values positive. For example, a limit of 200 with a 50 ms
            // sleep hands the work to initInBatches and returns, while a limit of 200 with a sleep
            // of 0 uses the inline pass below.
            if (this.cache.singleLoadCountLimit > 0 && this.cache.singleLoadSleepTimeMs > 0L) {
                SqlDownloadCache batchCache = this.cache;
                SqlDownloadCache.initInBatches(batchCache, marketUtils, this.infoById, this.skipMap, this.infos, this.filterIds, this.cleaner, cacheManager);
                return;
            }

            // pendingInfos gathers records to be rewritten after the pass, and invalidInfos
            // gathers records to be deleted; both are handed over only after the cursor is closed.
            SparseArray pendingInfos = new SparseArray();
            ArrayList invalidInfos = new ArrayList();
            // Per-pass flags, each on when its global setting is positive;
            // incomplete_file_expired_time is passed through to shouldDelete.
            boolean timeOpt = globalSettings.optInt("sql_download_cache_time_opt", 0) > 0;
            boolean removeSuccessNotExists = globalSettings.optInt("remove_download_success_and_not_exists", 0) > 0;
            boolean removeExternalPublicDir = globalSettings.optInt("remove_external_public_dir_task_for_q", 0) > 0;
            boolean removeUselessMonitor = ConfigCenter.globalJson().optInt("remove_useless_monitor_report", 0) > 0;
            boolean cleanInstalledApk = globalSettings.optInt("clean_installed_apk", 0) > 0;
            long incompleteExpiredTime = globalSettings.optLong("incomplete_file_expired_time");
            boolean asyncClean = globalSettings.optInt("async_db_clean", 0) > 0;
            SparseArray<Boolean> flags = DownloadUtils.flags;
            // These three scene sets are consulted by shouldSkipInit for every row.
            HashSet skipScenes = DownloadUtils.toStringSet(globalSettings.optJSONArray("skip_db_init_monitor_scene_list"));
            HashSet defaultSkipSet = DownloadUtils.defaultSkipSet();
            HashSet extraSkipSet = DownloadUtils.extraSkipSet();
            // optimizeLoad parses a partial record first and fills in the rest only for rows that
            // survive the delete and skip checks.
            boolean optimizeLoad = globalSettings.optInt("optimize_download_db_load", 0) > 0;
            Cursor cursor = null;
            CleanCallback callback;
            finishInit:
            {
                Throwable error;
                handleError:
                {
                    SQLiteDatabase database;
                    try {
                        database = SqlDownloadCache.database;
                    } catch (Throwable e) {
                        error = e;
                        break handleError;
                    }

                    readRows:
                    {
                        // Rows beyond the init limit are put into skipMap instead of being loaded now
                        int skipCount;
                        try {
                            // The whole table is read through a single cursor in one pass.
                            cursor = database.rawQuery("SELECT * FROM downloader", null);
                            List infos = this.infos;
                            if (infos != null && this.skipMap != null) {
                                // maxInitCount is refreshed before use. For example, 1,200 rows
                                // with a limit of 1,000 gives a skipCount of 200; it stays 0 when
                                // infos or skipMap is null.
                                SqlDownloadCache.refreshMaxInitCount();
                                int count = cursor.getCount();
                                int maxInitCount = SqlDownloadCache.maxInitCount;
                                if (count > maxInitCount) {
                                    skipCount = cursor.getCount() - maxInitCount;
                                } else {
                                    skipCount = 0;
                                }
                            } else {
                                skipCount = 0;
                            }

                            // Time-optimisation tracking starts only when the table has at least
                            // one row.
                            if (timeOpt && cursor.getCount() > 0) {
                                ServiceRegistry.get(DbTimeOptService.class).begin();
                            }

                            cursor.getCount();
                            // If the column indexes cannot be prepared, the pass falls back to
                            // full parsing for every row.
                            if (optimizeLoad) {
                                if (DownloadCursorParser.loadColumnIndexes(cursor)) {
                                    com.ss.android.socialbase.paidownloader.k.c.f1 = true;
                                } else {
                                    optimizeLoad = false;
                                }
                            }
                        } catch (Throwable e) {
                            error = e;
                            break readRows;
                        }

                        while (true) {
                            readRow:
                            {
                                com.ss.android.socialbase.paidownloader.k.c info;
                                validRow:
                                {
                                    untimedRow:
                                    {
                                        try {
                                            // Running out of rows leaves through readRow to the
                                            // shared cleanup and finish code.
                                            if (!cursor.moveToNext()) {
                                                break readRow;
                                            }

                                            if (optimizeLoad) {
                                                info = DownloadCursorParser.readPartialDownloadInfo(cursor);
                                            } else {
                                                info = DownloadUtils.parseDownloadInfo(cursor);
                                            }

                                            long totalBytes = info.n();
                                            byte sign;
                                            if (totalBytes < 0L) {
                                                sign = -1;
                                            } else if (totalBytes == 0L) {
                                                sign = 0;
                                            } else {
                                                sign = 1;
                                            }

                                            // When external-task recording is on, a record whose
                                            // e_3 is an external path per ExternalPathChecker has
                                            // its id added before the delete check, so ids of rows
                                            // deleted just below are recorded too.
                                            if (SqlDownloadCache.recordExternalTasks && ExternalPathChecker.isExternalPath(info.e_3)) {
                                                SqlDownloadCache.externalTaskIds.add(info.a0());
                                            }

                                            // A row to delete also uses up one skip slot, which
                                            // reduces how many later rows go to skipMap. With
                                            // asyncClean the cache manager removes it; otherwise
                                            // the cache deletes it by id at once.
                                            if (this.cache.shouldDelete(info, removeExternalPublicDir, incompleteExpiredTime, asyncClean)) {
                                                if (skipCount > 0) {
                                                    --skipCount;
                                                }

                                                if (asyncClean) {
                                                    cacheManager.removeTask(info, false);
                                                } else {
                                                    this.cache.deleteInfo(info.a0());
                                                }
                                                continue;
                                            }

                                            // With asyncClean, the stale check for rows whose w is
                                            // 0 runs here for every surviving row. Without it, the
                                            // same check runs further down, and only for rows that
                                            // pass validation.
                                            if (asyncClean && info.w == 0L) {
                                                cacheManager.removeIfStale(info);
                                            }

                                            // Rows in a skipped scene are left out of this load
                                            // entirely, not even put into skipMap, and they still
                                            // consume a skip slot.
                                            if (DownloadUtils.shouldSkipInit(skipScenes, defaultSkipSet, extraSkipSet, info.u, info.P)) {
                                                if (skipCount > 0) {
                                                    --skipCount;
                                                }
                                                continue;
                                            }

                                            if (optimizeLoad) {
                                                DownloadCursorParser.fillAllDownloadInfo(cursor, info);
                                            }

                                            // U0 takes the value of m0() unless useless-monitor
                                            // reporting is removed; it is later compared with the
                                            // range 1 to 11.
                                            if (!removeUselessMonitor) {
                                                info.U0 = info.m0();
                                            }

                                            // When C() is true, d1 receives the current l0() and
                                            // Z(-5) is called; with timeOpt on and monitoring
                                            // kept, the record is also queued in pendingInfos.
                                            if (info.C()) {
                                                info.d1 = info.l0();
                                                info.Z(-5);
                                                if (timeOpt && !removeUselessMonitor) {
                                                    pendingInfos.put(info.a0(), info);
                                                }
                                            }

                                            // A row is invalid when e_3 or b is empty, or when
                                            // l0() is 1 and n() is not positive.
                                            boolean empty = TextUtils.isEmpty(info.e_3);
                                            boolean invalid;
                                            if (!empty && !TextUtils.isEmpty(info.b)) {
                                                if (info.l0() == 1 && info.n() <= 0L) {
                                                    invalid = true;
                                                } else {
                                                    int status = info.l0();
                                                    // For l0() values other than -3 and 11, R() is
                                                    // called when the mode-specific check fails: A()
                                                    // after a partial parse, z() after a full one.
                                                    if (status != -3 && info.l0() != 11) {
                                                        if (optimizeLoad) {
                                                            if (!info.A()) {
                                                                info.R();
                                                            }
                                                        } else if (!info.z()) {
                                                            info.R();
                                                        }
                                                    }

                                                    invalid = false;
                                                }

                                                // An l0() of 11 is changed with Z(-5) once
                                                // validation is done.
                                                if (info.l0() == 11) {
                                                    info.Z(-5);
                                                }

                                                // With cleanInstalledApk on, checkInstalledApk
                                                // decides the row's validity from the current
                                                // result. Otherwise, when isDownloadedFileMissing
                                                // holds, the row either has S() called or, with
                                                // removeSuccessNotExists, is marked invalid.
                                                if (cleanInstalledApk) {
                                                    invalid = SqlDownloadCache.checkInstalledApk(info, removeSuccessNotExists, invalid, cacheManager, asyncClean);
                                                } else if (NetworkUtils.isDownloadedFileMissing(info.l0(), info.e_3, info.b)) {
                                                    listeners = DownloadPersister.listeners;
                                                    if (!removeSuccessNotExists) {
                                                        info.S();
                                                    } else {
                                                        invalid = true;
                                                    }
                                                }
                                            } else {
                                                invalid = true;
                                            }

                                            // Valid rows with timeOpt off go straight to the stale
                                            // check. With it on, they pass through the tracking
                                            // step first.
                                            if (!invalid) {
                                                if (!timeOpt) {
                                                    break validRow;
                                                }
                                                break untimedRow;
                                            }
                                        } catch (Throwable e) {
                                            error = e;
                                            break;
                                        }

                                        // Invalid rows are set aside for deletion and skip the
                                        // rest of the pass.
                                        try {
                                            invalidInfos.add(info);
                                            continue;
                                        } catch (Throwable e) {
                                            error = e;
                                            break;
                                        }
                                    }

                                    // Tracking step: each valid row is counted with the time-opt
                                    // service, and a row with a nonzero id has its field a set to
                                    // 0 and is queued in pendingInfos.
                                    try {
                                        int id = info.a0();
                                        ServiceRegistry.get(DbTimeOptService.class).track();
                                        if (id != 0) {
                                            info.a = 0;
                                            pendingInfos.put(id, info);
                                        }
                                    } catch (Throwable e) {
                                        error = e;
                                        break;
                                    }
                                }

                                // Without asyncClean, this is where the stale check for rows whose
                                // w is 0 runs, after validation.
                                if (!asyncClean) {
                                    try {
                                        if (info.w == 0L) {
                                            cacheManager.removeIfStale(info);
                                        }
                                    } catch (Throwable e) {
                                        error = e;
                                        break;
                                    }
                                }

                                try {
                                    // The notification list and the skip limit apply only when
                                    // both infos and skipMap were supplied.
                                    if (this.infos != null && this.skipMap != null) {
                                        if (!removeUselessMonitor) {
                                            int monitorStatus = info.U0;
                                            if (monitorStatus >= 1 && monitorStatus <= 11) {
                                                Context context = AppContext.context;
                                            }
                                        }

                                        List filterIds = this.filterIds;
                                        // A row enters infos when its u is in filterIds and either
                                        // enable_notification_ui is 2 or more, m0() is not -2, or
                                        // s() is true.
                                        if (filterIds != null && (!filterIds.isEmpty() && this.filterIds.contains(info.u))) {
                                            int realStatus = info.m0();
                                            if (ConfigCenter.obtain(info).optInt("enable_notification_ui", 0) >= 2 || realStatus != -2 || info.s()) {
                                                this.infos.add(info);
                                            }
                                        }

                                        // While skip slots remain, each row uses one. It goes to
                                        // skipMap instead of infoById unless isForceLoad accepts
                                        // its d_3, in which case it is loaded but the slot is
                                        // still spent. For example, with skipCount 1 a non-forced
                                        // row puts its id in skipMap and leaves 0.
                                        if (skipCount > 0) {
                                            int remaining = skipCount - 1;
                                            if (skipCount > 0 && !SqlDownloadCache.isForceLoad(info.d_3)) {
                                                this.skipMap.put(info.a0(), 0);
                                                skipCount = remaining;
                                                continue;
                                            }
                                            skipCount = remaining;
                                        }
                                    }

                                    // Every row that reaches this point is loaded into infoById.
                                    this.infoById.put(info.a0(), info);
                                    continue;
                                } catch (Throwable e) {
                                    error = e;
                                }
                                break;
                            }

                            // Normal end of the cursor: close it, delete the invalid rows, sync
                            // and update the pending records, then finish. With a callback,
                            // control breaks to the shared tail after finishInit.
                            NetworkUtils.closeQuietly(cursor);
                            this.cache.deleteInvalidInfos(invalidInfos);
                            SqlDownloadCache.syncPending();
                            SqlDownloadCache.updateLoadedInfos(invalidInfos, pendingInfos);
                            System.currentTimeMillis();
                            listeners = DownloadPersister.listeners;
                            this.infoById.size();
                            Context context = AppContext.context;
                            callback = this.cleaner;
                            if (callback != null) {
                                break finishInit;
                            }

                            // Without a callback, the maps are handed over and cleaning starts,
                            // but initCompleted is not set.
                            this.cache.onInitFinished(this.infoById, this.skipMap, this.infos, true);
                            cacheManager.startClean(false);
                            return;
                        }
                    }
                }

                // Reached after a query or row failure: the error is reported and the same cleanup
                // runs. If reporting itself throws, cleanup and finishing run here and the
                // reporting error is rethrown.
                try {
                    error.printStackTrace();
                    DownloadPersister.reportError("SqlDownloadCache", "init", "Error:" + error);
                } catch (Throwable e) {
                    NetworkUtils.closeQuietly(cursor);
                    this.cache.deleteInvalidInfos(invalidInfos);
                    SqlDownloadCache.syncPending();
                    SqlDownloadCache.updateLoadedInfos(invalidInfos, pendingInfos);
                    System.currentTimeMillis();
                    listeners = DownloadPersister.listeners;
                    this.infoById.size();
                    Context context = AppContext.context;
                    CleanCallback cleanCallback = this.cleaner;
                    if (cleanCallback != null) {
                        ((com.ss.android.socialbase.paidownloader.impls.c) cleanCallback).a(true);
                        this.cache.initCompleted = true;
                    }

                    this.cache.onInitFinished(this.infoById, this.skipMap, this.infos, true);
                    cacheManager.startClean(false);
                    throw e;
                }

                NetworkUtils.closeQuietly(cursor);
                this.cache.deleteInvalidInfos(invalidInfos);
                SqlDownloadCache.syncPending();
                SqlDownloadCache.updateLoadedInfos(invalidInfos, pendingInfos);
                System.currentTimeMillis();
                this.infoById.size();
                Context context = AppContext.context;
                callback = this.cleaner;
                if (callback == null) {
                    this.cache.onInitFinished(this.infoById, this.skipMap, this.infos, true);
                    cacheManager.startClean(false);
                    return;
                }
            }

            ((com.ss.android.socialbase.paidownloader.impls.c) callback).a(true);
            this.cache.initCompleted = true;
            this.cache.onInitFinished(this.infoById, this.skipMap, this.infos, true);
            cacheManager.startClean(false);
        }
    }
}
