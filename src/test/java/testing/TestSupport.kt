package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import koin.KoinAppHolder
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Ends the application's Koin (and FileProvider's folders) after a test, so the next test's application can start it again. */
fun stopApp() {
    stopKoin()
    KoinAppHolder.koinApplication = null
    // FileProvider keeps each authority's folders for the process; the next test's app has other ones
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}

/** Runs the main looper until [condition] holds: work started off the main thread ends there. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** A user's tap, after the click throttle's interval. */
fun tap(view: View) {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    view.performClick()
    ShadowLooper.idleMainLooper()
}

/** The shown view whose text is [text]. */
fun View.withText(text: CharSequence): View = requireNotNull(find(this) { it is TextView && it.text.toString() == text.toString() }) { "no \"$text\"" }

fun find(view: View, predicate: (View) -> Boolean): View? {
    if (!view.isShown) return null
    if (predicate(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), predicate)?.let { return it }
    return null
}

/** The app's config for the target-ad SDK (AppGlobals.sdkConfig) in a test: its analytics go to [track]. */
fun sdkConfig(track: (String, org.json.JSONObject) -> Unit): api.SdkConfig = object : api.SdkConfig {
    private val app = org.robolectric.RuntimeEnvironment.getApplication()
    override fun track(event: String, params: org.json.JSONObject) = track(event, params)
    override val okHttpClient = okhttp3.OkHttpClient()
    override val appId = "5000000"
    override val videoCache = java.io.File(app.cacheDir, "video")
    override val videoDownloadCache = java.io.File(app.filesDir, "video")
    override val isDebug = false
    override fun privacyController(): api.PrivacyController = error("no device facts in tests")
}
