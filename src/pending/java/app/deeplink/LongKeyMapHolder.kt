package app.deeplink

import app.event.CachedAd
import com.ss.android.ad.applinksdk.log.c

class LongKeyMapHolder private constructor() {

    companion object {
        /**
         * One process-wide map, looked up by cid in AppLinkHandler.openWithRevise.
         */
        val INSTANCE = LongKeyMap()
    }

    class LongKeyMap : c<Long, CachedAd>(8, 8)
}
