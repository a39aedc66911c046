/*
 * Keeps download tasks and their segment maps in two ConcurrentHashMaps keyed by id, and
 * implements DownloadDao by reading and mutating those entries in place; isPersistent reports
 * false. Each status method fetches the task through getTask, sets offset, status or flags on the
 * returned object and returns it, or returns null for an unknown id. getTask, removeTask and
 * saveTask first call ensureLoaded, which may reload the app's DAO. getNotifiableTasks filters the
 * cached tasks by the dialog configuration's allowed packages.
 */
package com.ss.android.socialbase.paidownloader.impls;

import android.content.Context;
import android.util.SparseArray;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import component.AppContext;
import component.DialogSource;
import component.DownloadDao;
import dialog.DialogConfig;
import queue.QueueItem;
import settings.ConfigCenter;
import utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryDownloadCache implements DownloadDao {
    public final ConcurrentHashMap tasks;
    public final ConcurrentHashMap segmentMaps;
    /**
     * Read once at construction from the active_load_download_cache setting; any positive value
     * lets ensureLoaded trigger reloads.
     */
    public boolean activeLoadCache = false;

    public MemoryDownloadCache() {
        tasks = new ConcurrentHashMap();
        segmentMaps = new ConcurrentHashMap();
        activeLoadCache = ConfigCenter.getSettings().optInt("active_load_download_cache") > 0;
    }

    public boolean removeTask(int id) {
        ensureLoaded();
        // Removing an absent id is harmless and still returns true.
        tasks.remove(id);
        return true;
    }

    @Override
    public void removeSegments(int id) {
        segmentMaps.remove(id);
    }

    @Override
    public boolean deleteTask(int id) {
        removeTask(id);
        removeSegments(id);
        return true;
    }

    @Override
    public DownloadInfo getTask(int id) {
        ensureLoaded();
        // Returns null for an unknown id; there is no backend to fall back to here.
        return (DownloadInfo) tasks.get(id);
    }

    @Override
    public List<QueueItem> getSegments(int id) {
        Map map = (Map) segmentMaps.get(id);
        // An empty map is reported as null, the same as a missing one, while getSegmentMap returns
        // it as stored.
        if (map != null && !map.isEmpty()) {
            return new ArrayList(map.values());
        }
        return null;
    }

    @Override
    public Map<Long, QueueItem> getSegmentMap(int id) {
        return (Map) segmentMaps.get(id);
    }

    public HashMap<Integer, Integer> getIdMapping() {
        // No eviction tracking is kept here, so there is no id mapping to return.
        return null;
    }

    @Override
    public boolean putSegments(int id, Map<Long, QueueItem> segmentMap) {
        // ConcurrentHashMap rejects null values, so a null map is skipped; false is returned
        // either way.
        if (segmentMap != null) {
            segmentMaps.put(id, segmentMap);
        }
        return false;
    }

    public void putTask(DownloadInfo task) {
        if (task == null) {
            return;
        }
        tasks.put(task.getId(), task);
    }

    @Override
    public DownloadInfo refreshTask(int id, long offset) {
        DownloadInfo task = getTask(id);
        if (task != null) {
            task.setOffset(offset, false);
            // The offset is always updated; the status becomes 4 unless it is already -3, -2, -1,
            // -7 or -4.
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
    public DownloadInfo resetTask(int id, long offset) {
        DownloadInfo task = getTask(id);
        if (task != null) {
            task.setOffset(offset, false);
            task.setStatus(-3);
            task.needsRestart = false;
            task.needsDownload = false;
        }
        return task;
    }

    public List<String> getNotificationTypes() {
        return null;
    }

    @Override
    public DownloadInfo pauseTask(int id) {
        DownloadInfo task = getTask(id);
        if (task != null) {
            task.setStatus(2);
        }
        return task;
    }

    @Override
    public DownloadInfo restartTask(int id) {
        DownloadInfo task = getTask(id);
        if (task != null) {
            task.setStatus(5);
            task.needsRestart = false;
        }
        return task;
    }

    @Override
    public DownloadInfo startTask(int id) {
        DownloadInfo task = getTask(id);
        if (task != null) {
            task.setStatus(1);
        }
        return task;
    }

    @Override
    public DownloadInfo cancelTask(int id) {
        DownloadInfo task = getTask(id);
        if (task != null) {
            task.setStatus(-7);
        }
        return task;
    }

    @Override
    public DownloadInfo resumeTask(int id, long offset) {
        DownloadInfo task = getTask(id);
        if (task != null) {
            task.setOffset(offset, false);
            task.setStatus(-1);
            task.needsRestart = false;
        }
        return task;
    }

    @Override
    public final void dropSegments(int i) {
        throw null;
    }

    @Override
    public DownloadInfo failTask(int id, long offset) {
        DownloadInfo info = getTask(id);
        if (info != null) {
            info.setOffset(offset, false);
            info.setStatus(-2);
        }
        return info;
    }

    public ArrayList getNotifiableTasks() {
        Context context = AppContext.appContext;
        DialogSource cc = null;
        synchronized (AppContext.class) {
            if (AppContext.dialogSource != null) {
                cc = AppContext.dialogSource;
            }
        }
        ArrayList list;
        ArrayList allowedPkgs = null;
        // The result list exists only when a dialog source is registered and allows at least one
        // package; otherwise the method ends up returning null.
        if (cc != null) {
            allowedPkgs = ((DialogConfig) cc).getAllowedPackages();
            if (!allowedPkgs.isEmpty()) {
                list = new ArrayList();
            } else {
                list = null;
            }
        } else {
            list = null;
        }
        // Non-zero ids with non-null tasks are copied into a SparseArray, which keeps its keys
        // sorted, so the result comes out in ascending id order.
        SparseArray notifiableTasks = new SparseArray();
        Iterator it = this.tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((Integer) entry.getKey()).intValue() != 0 && entry.getValue() != null) {
                notifiableTasks.put((Integer) entry.getKey(), (DownloadInfo) entry.getValue());
            }
        }
        // No cached tasks gives null even when packages are allowed.
        if (notifiableTasks.size() == 0) {
            return null;
        }
        for (int i = 0; i < notifiableTasks.size(); i++) {
            int id = notifiableTasks.keyAt(i);
            if (id != 0) {
                DownloadInfo info = (DownloadInfo) notifiableTasks.get(id);
                if (info != null) {
                    // status holds getErrorCode(), which the filter below compares with -2.
                    int status = info.getErrorCode();
                    boolean canRetry = info.category >= 1 && info.category <= 11;
                    if (canRetry) {
                        Context ctx = AppContext.appContext;
                    }
                    if (!(allowedPkgs == null || list == null)) {
                        String pkgName = info.packageName;
                        if (pkgName != null && allowedPkgs.contains(pkgName)) {
                            // A task with an allowed package is included when its
                            // enable_notification_ui setting is at least 2, its error code is not
                            // -2, or isNotifiable() is true; e.g. error code -2 with setting 0 is
                            // kept only if isNotifiable() is true.
                            if (ConfigCenter.getConfig(info.getId(), null).getInt("enable_notification_ui", 0) >= 2 || status != -2 || info.isNotifiable()) {
                                // The cached task itself is changed: notified is reset on each
                                // included task.
                                info.notified = false;
                                list.add(info);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public boolean saveTask(DownloadInfo task) {
        ensureLoaded();
        boolean z = true;
        if (task == null) {
            return true;
        }
        // Returns whether the id was already cached; a null task returns true without changes.
        if (this.tasks.get(task.getId()) == null) {
            z = false;
        }
        this.tasks.put(task.getId(), task);
        return z;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    public final void ensureLoaded() {
        Context context = AppContext.appContext;
        // Reloads through the app's DownloadDao, cast to DefaultDownloadCache, only when active
        // loading is on and no network is available.
        if (activeLoadCache && !NetworkUtils.isNetworkAvailable()) {
            ((DefaultDownloadCache) AppContext.getDownloadDao()).reload();
        }
    }
}
