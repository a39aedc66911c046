/*
 * Caches download tasks and segment maps in memory in front of a DownloadBackend. Tasks sit in an
 * access-ordered LinkedHashMap that, while SqlDownloadCache.fallback is null, drops its least
 * recently used entry once it exceeds SqlDownloadCache.maxSize and records the dropped id in
 * evictedIds. On a task miss, only ids recorded there are fetched from the backend, re-cached and
 * unmarked, while a segment miss always reads through. The status methods mirror those of
 * MemoryDownloadCache but reach tasks through this class's getTask. Id 0 is never cached.
 */
package com.ss.android.socialbase.paidownloader.impls;

import android.content.Context;
import android.util.SparseArray;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import component.AppContext;
import component.DialogSource;
import component.DownloadBackend;
import download.database.SqlDownloadCache;
import dialog.DialogConfig;
import queue.QueueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LruDownloadCache extends MemoryDownloadCache {
    /**
     * Segment maps per id, guarded by synchronizing on the array itself.
     */
    public final SparseArray<Map<Long, QueueItem>> segmentMaps2 = new SparseArray();
    public final DownloadBackend engine;
    /**
     * Ids dropped from lruTasks; only key presence matters, and the value is always 0. Every
     * access in this class locks this map.
     */
    public final HashMap<Integer, Integer> evictedIds = new HashMap();
    public final ArrayList taskList = new ArrayList();
    public final LruTaskMap lruTasks = new LruTaskMap();

    // Access-ordered map; ids of evicted entries are remembered so they can be reloaded from the backend.
    public final class LruTaskMap extends LinkedHashMap<Integer, DownloadInfo> {
        public LruTaskMap() {
            // With accessOrder true, each get or put moves the entry to the tail, so the head is
            // always the least recently accessed task.
            super(0, 0.75F, true);
        }

        @Override
        public final boolean removeEldestEntry(Map.Entry<Integer, DownloadInfo> eldest) {
            // LinkedHashMap calls this after every put, and returning true drops the eldest entry.
            // With maxSize 2, caching a third id evicts the least recently used one and marks its
            // id; while fallback is non-null nothing is evicted. Locks are taken in the order
            // lruTasks (held by cacheTask), then evictedIds.
            if (size() > SqlDownloadCache.maxSize && SqlDownloadCache.fallback == null) {
                LruDownloadCache outer = LruDownloadCache.this;
                Integer eldestId = (Integer) eldest.getKey();
                synchronized (outer.evictedIds) {
                    outer.evictedIds.put(eldestId, 0);
                }
                return true;
            }
            return false;
        }
    }

    public LruDownloadCache(DownloadBackend engine) {
        this.engine = engine;
    }

    @Override
    public final boolean removeTask(int id) {
        // Dropping both the cached copy and the eviction mark means a later getTask returns null
        // rather than reloading from the backend.
        ensureLoaded();
        Integer key = Integer.valueOf(id);
        synchronized (this.lruTasks) {
            this.lruTasks.remove(key);
        }
        this.clearEvicted(key);
        return true;
    }

    @Override
    public final void removeSegments(int id) {
        Integer key = Integer.valueOf(id);
        synchronized (this.segmentMaps2) {
            this.segmentMaps2.remove(key);
        }
    }

    @Override
    public final boolean deleteTask(int id) {
        removeTask(id);
        removeSegments(id);
        clearEvicted(id);
        return true;
    }

    @Override
    public final DownloadInfo getTask(int id) {
        this.ensureLoaded();
        DownloadInfo task = null;
        try {
            Integer key = Integer.valueOf(id);
            synchronized (this.lruTasks) {
                task = this.lruTasks.get(key);
            }
            if (task != null) {
                return task;
            }
            boolean evicted = true;
            // Id 0 is never treated as evicted, so it is never fetched from the backend.
            if (key == 0) {
                evicted = false;
            } else {
                synchronized (this.evictedIds) {
                    evicted = this.evictedIds.containsKey(key);
                }
            }
            // Only ids marked as evicted are read through; an id that was never cached returns
            // null without a backend call. The mark is cleared even when the backend returns null,
            // so a second miss does not query the backend again.
            if (evicted) {
                task = this.engine.getTask(id);
                if (task != null) {
                    this.cacheTask(id, task);
                }
                this.clearEvicted(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task;
    }

    @Override
    public final List<QueueItem> getSegments(int id) {
        Map map = this.getSegmentMap(id);
        if (map == null) {
            return null;
        }
        // A fresh list, so adding or removing elements does not change the cached map.
        return new ArrayList(map.values());
    }

    @Override
    public final Map<Long, QueueItem> getSegmentMap(int id) {
        Integer key = Integer.valueOf(id);
        Map map;
        synchronized (this.segmentMaps2) {
            map = this.segmentMaps2.get(key);
        }
        if (map == null) {
            // Unlike getTask, a segment miss always reads through to the backend; the result is
            // cached unless the id is 0.
            map = this.engine.getSegmentMap(id);
            if (map != null) {
                if (id != 0) {
                    synchronized (this.segmentMaps2) {
                        this.segmentMaps2.put(id, map);
                    }
                }
                return map;
            } else {
                return null;
            }
        }
        return map;
    }

    @Override
    public final boolean putSegments(int id, Map<Long, QueueItem> segmentMap) {
        Integer key = id;
        // Id 0 is not cached, yet true is still returned.
        if (key != 0) {
            synchronized (this.segmentMaps2) {
                this.segmentMaps2.put(id, segmentMap);
            }
        }
        return true;
    }

    @Override
    public final void putTask(DownloadInfo task) {
        this.cacheTask(task.getId(), task);
        // The entry is cached again, so its eviction mark is no longer needed.
        this.clearEvicted(task.getId());
    }

    @Override
    public final DownloadInfo refreshTask(int id, long offset) {
        DownloadInfo task = this.getTask(id);
        if (task != null) {
            task.setOffset(offset, false);
            // The offset is always updated; the status becomes 4 unless it is -3, -2, -1, -7 or
            // -4, e.g. 1 becomes 4 while -2 stays.
            if (!(task.getStatus() == -3 || task.getStatus() == -2)) {
                boolean canceledOrCanceled = task.getStatus() == -1 || task.getStatus() == -7;
                if (!canceledOrCanceled && task.getStatus() != -4) {
                    task.setStatus(4);
                }
            }
        }
        return task;
    }

    @Override
    public final DownloadInfo resetTask(int id, long offset) {
        DownloadInfo info = this.getTask(id);
        if (info != null) {
            info.setOffset(offset, false);
            info.setStatus(-3);
            info.needsRestart = false;
            info.needsDownload = false;
        }
        return info;
    }

    @Override
    public final List<String> getNotificationTypes() {
        Context context = AppContext.appContext;
        DialogSource cc;
        synchronized (AppContext.class) {
            cc = AppContext.dialogSource;
        }
        if (cc != null) {
            // Returns the allowed packages of the registered dialog source, or null when none is
            // registered; the field is read under the AppContext.class lock.
            return ((DialogConfig) cc).getAllowedPackages();
        }
        return null;
    }

    @Override
    public final DownloadInfo pauseTask(int id) {
        DownloadInfo info = this.getTask(id);
        if (info != null) {
            info.setStatus(2);
        }
        return info;
    }

    @Override
    public final DownloadInfo restartTask(int id) {
        DownloadInfo info = this.getTask(id);
        if (info != null) {
            info.setStatus(5);
            info.needsRestart = false;
        }
        return info;
    }

    @Override
    public final DownloadInfo startTask(int id) {
        DownloadInfo info = this.getTask(id);
        if (info != null) {
            info.setStatus(1);
        }
        return info;
    }

    @Override
    public final DownloadInfo cancelTask(int id) {
        DownloadInfo info = this.getTask(id);
        if (info != null) {
            info.setStatus(-7);
        }
        return info;
    }

    @Override
    public final DownloadInfo resumeTask(int id, long offset) {
        DownloadInfo info = this.getTask(id);
        if (info != null) {
            info.setOffset(offset, false);
            info.setStatus(-1);
            info.needsRestart = false;
        }
        return info;
    }

    @Override
    public final DownloadInfo failTask(int id, long offset) {
        DownloadInfo info = this.getTask(id);
        if (info != null) {
            info.setOffset(offset, false);
            info.setStatus(-2);
        }
        return info;
    }

    @Override
    public final ArrayList getNotifiableTasks() {
        return this.taskList;
    }

    @Override
    public final boolean saveTask(DownloadInfo task) {
        this.ensureLoaded();
        boolean z = true;
        if (task == null) {
            return true;
        }
        // getTask may reload an evicted id from the backend before the given task overwrites it.
        // The result is true if the id was found, false for a new id, and true for a null task,
        // which changes nothing.
        boolean existed = this.getTask(task.getId()) == null ? false : z;
        this.cacheTask(task.getId(), task);
        this.clearEvicted(task.getId());
        return existed;
    }

    public final void cacheTask(Integer key, DownloadInfo info) {
        if (key == 0) {
            return;
        }
        synchronized (this.lruTasks) {
            this.lruTasks.put(key, info);
        }
    }

    public final void clearEvicted(Integer id) {
        if (id == 0) {
            return;
        }
        synchronized (this.evictedIds) {
            this.evictedIds.remove(id);
        }
    }

    @Override
    public final HashMap<Integer, Integer> getIdMapping() {
        return this.evictedIds;
    }
}
