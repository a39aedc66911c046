package com.ss.android.paidownloadlib.addownload.compliance;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Which ad (cid) and icon the app info shown under an app-info id belongs to: the compliance dialog and
 * its pages are started with the app-info id only.
 */
public final class DownloadStatTracker {
    private static final DownloadStatTracker INSTANCE = new DownloadStatTracker();
    private final ConcurrentHashMap<Long, Long> cids = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, String> icons = new ConcurrentHashMap<>();

    public static DownloadStatTracker getInstance() {
        return INSTANCE;
    }

    public void record(long appInfoId, long cid, String appIcon) {
        cids.put(appInfoId, cid);
        if (appIcon != null) {
            icons.put(appInfoId, appIcon);
        }
    }

    public long getCid(long appInfoId) {
        Long cid = cids.get(appInfoId);
        return cid == null ? 0 : cid;
    }
}
