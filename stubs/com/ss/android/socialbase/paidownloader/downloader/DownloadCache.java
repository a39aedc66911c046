// Stand-in for the downloader library's (not served) store of download records (engine./core./
// component.DownloadDao and download.chain.TaskStore in the tree; the library's own in-memory cache,
// impls/MemoryDownloadCache, waits in src/pending on its segment queue). Records are kept in memory
// by id and written through to the tree's SQLite store (download.database.SqlDownloadCache), from
// which a record not in memory (after a restart) is read back.
package com.ss.android.socialbase.paidownloader.downloader;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

import download.database.SqlDownloadCache;

public final class DownloadCache {
    private static final DownloadCache INSTANCE = new DownloadCache();

    private final ConcurrentHashMap<Integer, DownloadInfo> records = new ConcurrentHashMap<>();

    public static DownloadCache getInstance() {
        return INSTANCE;
    }

    /** Monitoring of database lookups is off: nothing here is read from a database. */
    public boolean isMonitorEnabled() {
        return false;
    }

    public DownloadInfo query(int id) {
        DownloadInfo info = records.get(id);
        if (info == null) {
            info = SqlDownloadCache.getInstance().getDownloadInfo(id);
            if (info != null) {
                DownloadInfo known = records.putIfAbsent(id, info);
                info = known != null ? known : info;
            }
        }
        return info;
    }

    public void save(DownloadInfo info) {
        if (info != null) {
            records.put(info.getId(), info);
            SqlDownloadCache.getInstance().addDownloadInfo(info);
        }
    }

    public void update(DownloadInfo info) {
        save(info);
    }

    public void remove(int id) {
        records.remove(id);
        SqlDownloadCache.getInstance().removeDownloadInfo(id);
    }

    /** The stored record of this id starts over. */
    public void reset(int id) {
        DownloadInfo info = records.get(id);
        if (info != null) {
            info.reset();
            SqlDownloadCache.getInstance().addDownloadInfo(info);
        }
    }

    /** The record's file is complete at this length. */
    public void updateLength(int id, long length) {
        DownloadInfo info = records.get(id);
        if (info != null) {
            info.totalBytes = length;
            info.setCurBytes(length);
            SqlDownloadCache.getInstance().addDownloadInfo(info);
        }
    }

    public void commit(int id) {
        DownloadInfo info = records.get(id);
        if (info != null) {
            info.setStatus(DownloadInfo.STATUS_SUCCEEDED);
            SqlDownloadCache.getInstance().addDownloadInfo(info);
        }
    }

    public void markInterrupted(int id) {
        DownloadInfo info = records.get(id);
        if (info != null) {
            info.setStatus(DownloadInfo.STATUS_INTERCEPTED);
            SqlDownloadCache.getInstance().addDownloadInfo(info);
        }
    }

    /** Writes every record held in memory to the store. */
    public void flush() {
        for (DownloadInfo info : records.values()) {
            SqlDownloadCache.getInstance().addDownloadInfo(info);
        }
    }
}
