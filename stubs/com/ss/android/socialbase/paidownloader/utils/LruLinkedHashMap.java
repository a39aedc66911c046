// Stand-in for the downloader library's LRU map (com.ss.android.socialbase.paidownloader.utils),
// which no registry here serves: a LinkedHashMap in access order that drops its eldest entry once
// it holds more than maxSize entries.
package com.ss.android.socialbase.paidownloader.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public LruLinkedHashMap(int initialCapacity, int maxSize) {
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
