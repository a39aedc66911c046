/*
 * Main-thread handler plus context and config, which must be assigned before first read; reading
 * them earlier throws.
 */
package app.global

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import api.SdkConfig

@SuppressLint("StaticFieldLeak")
object AppGlobals {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var context: Context
    lateinit var sdkConfig: SdkConfig
}
