package com.ss.android.paidownloadlib.addownload.compliance;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The compliance answers kept for the dialog and its pages (the obfuscated compliance.f_2): by the
 * ad's model key or download URL, and the app-info id each download URL is shown under.
 */
public final class ComplianceCache {
    private static final ComplianceCache INSTANCE = new ComplianceCache();
    private static final ConcurrentHashMap<String, Long> appInfoIds = new ConcurrentHashMap<>();
    private static final AtomicLong nextAppInfoId = new AtomicLong(1);

    private final ConcurrentHashMap<String, ComplianceResponse> responses = new ConcurrentHashMap<>();

    public static ComplianceCache getInstance() {
        return INSTANCE;
    }

    /** The id the app info of this download URL is shown under; the same URL keeps its id. */
    public static long getAppInfoId(String url) {
        if (url == null) {
            return 0;
        }
        return appInfoIds.computeIfAbsent(url, key -> nextAppInfoId.getAndIncrement());
    }

    /** Keeps the answer under the ad's model key. */
    public void put(String key, ComplianceResponse resp) {
        if (key != null && resp != null) {
            responses.put(key, resp);
        }
    }

    public void putResponse(String url, ComplianceResponse resp) {
        put(url, resp);
    }

    public void removeResponse(String url) {
        if (url != null) {
            responses.remove(url);
        }
    }

    /** The answer whose download URL is shown under this app-info id (the dialog and its pages are started with it). */
    public ComplianceResponse getByAppInfoId(long appInfoId) {
        for (java.util.Map.Entry<String, Long> entry : appInfoIds.entrySet()) {
            if (entry.getValue() == appInfoId) {
                return responses.get(entry.getKey());
            }
        }
        return null;
    }
}
