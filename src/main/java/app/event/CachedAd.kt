package app.event

/** An ad kept by cid for the app-link revision (LongKeyMapHolder). */
class CachedAd(val model: AdAppData)
