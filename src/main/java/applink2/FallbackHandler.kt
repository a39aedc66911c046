/*
 * intercept passes the chain on unchanged. handleAutoJump marks the native model as blocked,
 * reports an auto_open event and returns OpenResult(1, 16), also pushing that result to the
 * listener in silent mode.
 */
package applink2

import app.deeplink.AppLinkEventReporter
import com.ss.android.ad.applinksdk.interceptor.Interceptor2
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain
import openresult.OpenResult

internal class FallbackHandler : Interceptor2 {
    override fun intercept(chain: InterceptorChain): OpenResult {

        val model = chain.model
        val settings = model.settings

        if (settings.isAd) {
            settings.javaClass
        }
        return chain.proceed()
    }

    fun handleAutoJump(chain: InterceptorChain): OpenResult {
        val model = chain.model.nativeModel
        model.model.isBlocked = true // Помечаем как заблокированное

        AppLinkEventReporter.sendEvent("auto_open", null, model)

        val result = OpenResult(1, 16)
        // The listener is called only when options exist and silent is true.
        model.options?.takeIf { it.silent }?.let {
            model.listener?.onResult(result)
        }
        return result
    }
}
