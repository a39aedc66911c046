package vod

import okhttp3.OkHttpClient
import java.io.File

/** What the VOD layer (DJXVodManager) needs of its host (also api.VodConfig). */
interface VodConfig {
    val appId: String
    val okhttpClient: OkHttpClient
    /** Where played videos are cached. */
    val videoCache: File
    /** Where downloaded videos are kept. */
    val videoDownloadCache: File
    val isDebug: Boolean
}
