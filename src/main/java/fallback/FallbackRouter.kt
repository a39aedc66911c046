package fallback

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.deeplink.AppLinkEventReporter
import app.download2.DownloadGlobals
import com.ss.android.ad.applinksdk.interceptor.Interceptor2
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain
import openresult.OpenResult
import org.json.JSONObject

/**
 * The handlers AppLinkHandler.openFallback runs when the deep link did not open: the installed
 * app by its package, else its page in an app market, else the ad's web URL. Each success
 * returns (1, 16); when nothing can open, (-1, 14).
 */
object FallbackRouter {

    val defaultHandlers: Lazy<MutableList<Interceptor2>> = lazy {
        mutableListOf(PackageHandler(), MarketHandler(), WebUrlHandler())
    }

    val activeHandlers: Lazy<MutableList<Interceptor2>> = lazy { ArrayList() }

    /** The fallback chain is given no context: the application's is used. */
    private fun context(chain: InterceptorChain): Context = chain.model.context ?: DownloadGlobals.getAppContext()

    /** Starts the intent when an activity can take it; reports the outcome under [way]. */
    private fun start(chain: InterceptorChain, intent: Intent, way: String): OpenResult? {
        val context = context(chain)
        if (context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            return null
        }
        val nativeModel = chain.model.nativeModel
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            nativeModel.applinkTime = System.currentTimeMillis()
            AppLinkEventReporter.onDeepLinkResult(true, nativeModel, JSONObject().put("fallback_type", way))
            OpenResult(1, 16)
        } catch (e: Exception) {
            AppLinkEventReporter.onDeepLinkResult(false, nativeModel, JSONObject().put("fallback_type", way).put("open_fail_message", e.message))
            null
        }
    }

    /** Opens the installed app by its package name. */
    internal class PackageHandler : Interceptor2 {
        override fun intercept(chain: InterceptorChain): OpenResult {
            val packageName = chain.model.settings.packageName
            if (!packageName.isNullOrEmpty()) {
                val intent = context(chain).packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    start(chain, intent, "package")?.let { return it }
                }
            }
            return chain.proceed()
        }
    }

    /** Opens the app's page in an app market. */
    internal class MarketHandler : Interceptor2 {
        override fun intercept(chain: InterceptorChain): OpenResult {
            val packageName = chain.model.settings.packageName
            if (!packageName.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                start(chain, intent, "market")?.let { return it }
            }
            return chain.proceed()
        }
    }

    /** Opens the ad's web URL (an http or https open URL) in a browser; the chain ends here. */
    internal class WebUrlHandler : Interceptor2 {
        override fun intercept(chain: InterceptorChain): OpenResult {
            val url = chain.model.settings.openUrl
            val scheme = if (url.isNullOrEmpty()) null else Uri.parse(url).scheme
            if (scheme == "http" || scheme == "https") {
                start(chain, Intent(Intent.ACTION_VIEW, Uri.parse(url)), "web")?.let { return it }
            }
            AppLinkEventReporter.onDeepLinkResult(false, chain.model.nativeModel, JSONObject().put("open_fail_message", "no fallback"))
            return OpenResult(-1, 14)
        }
    }
}
