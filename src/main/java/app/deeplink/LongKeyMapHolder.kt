/*
 * The one shared LongKeyMap, reachable through the companion, is the cid-keyed ad cache that
 * openWithRevise checks.
 */
package app.deeplink

import app.event.CachedAd

class LongKeyMapHolder private constructor() {

    companion object {
        val INSTANCE = LongKeyMap()
    }

    /** Keeps the 8 ads used last, by cid. */
    class LongKeyMap : LinkedHashMap<Long, CachedAd>(8, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, CachedAd>?): Boolean = size > 8
    }
}
