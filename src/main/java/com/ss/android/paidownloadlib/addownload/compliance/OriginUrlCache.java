/*
 * Keeps a persisted map from a download url to the url that later replaced it: getOriginUrl reads
 * forward by key and findKeyByValue scans back from a replacement to its key. The lazily built
 * singleton loads every non-null entry from the sp_origin_url preferences, saveOriginUrl writes
 * each pair to memory and preferences, and evicted keys are deleted from preferences too.
 */
package com.ss.android.paidownloadlib.addownload.compliance;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.socialbase.paidownloader.utils.LruLinkedHashMap;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.ad.download2.DownloadEventStore;

public class OriginUrlCache extends LruLinkedHashMap<String, String> {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built cache to other
     * threads.
     */
    public static volatile OriginUrlCache instance;

    public static OriginUrlCache getInstance() {
        if (instance == null) {
            synchronized (OriginUrlCache.class) {
                if (instance == null) {
                    instance = new OriginUrlCache();
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan returning the first key, in the copied key order, whose value equals value; null
     * for an empty value or an empty map.
     */
    public synchronized String findKeyByValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Walks a copy of the keys, so the get calls in the loop never iterate the live key set,
        // even if lookups reorder the map.
        Set<String> keySet = new LinkedHashSet<>(keySet());
        if (keySet.isEmpty()) {
            return null;
        }
        for (String key : keySet) {
            String valueTemp = get(key);
            if (value.equals(valueTemp)) {
                return key;
            }
        }
        return null;
    }

    private OriginUrlCache() {
        super(16, 16);
        SharedPreferences sp = DownloadEventStore.openPrefs("sp_origin_url");
        Map<String, ?> all = sp.getAll();
        Set<? extends Map.Entry<String, ?>> sets = all.entrySet();
        for (Map.Entry<String, ?> entry : sets) {
            if (entry.getValue() != null) {
                this.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        boolean remove = super.removeEldestEntry(eldest);
        // keep the persisted entries in step with the in-memory eviction
        if (remove) {
            SharedPreferences sp = DownloadEventStore.openPrefs("sp_origin_url");
            SharedPreferences.Editor editor = sp.edit();
            // Only the evicted key is removed; apply writes the change asynchronously.
            editor.remove(eldest.getKey());
            editor.apply();
        }
        return remove;
    }

    public synchronized void saveOriginUrl(String key, String origin) {
        // An empty key or value is ignored, leaving memory and preferences unchanged.
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(key)) {
            return;
        }
        this.put(key, origin);
        SharedPreferences sp = DownloadEventStore.openPrefs("sp_origin_url");
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, origin);
        edit.apply();
    }

    public synchronized String getOriginUrl(String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey)) {
            return get(cacheKey);
        }
        return null;
    }
}
