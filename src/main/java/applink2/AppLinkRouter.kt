/*
 * Runs an open request through a chain of app-link handlers. openWithHandlers copies the five
 * defaults and inserts any caller handlers just before the last default. It records the resulting
 * list in activeHandlers under a lock, then starts the chain at the first handler with the chain's
 * next index at 1.
 */
package applink2

import android.content.Context
import app.event.NativeAppLinkModel
import openresult.OpenResult
import com.ss.android.ad.applinksdk.interceptor.Interceptor2
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain
import com.ss.android.ad.applinksdk.interceptor.InterceptorModel

object AppLinkRouter {

    val defaultHandlers: Lazy<MutableList<Interceptor2>> = lazy {
        mutableListOf(
            SnssdkUrlHandler(),
            NoopHandler(),
            HttpUrlHandler(),
            FallbackHandler(),
            AppLinkOpenHandler()
        )
    }

    val activeHandlers: Lazy<ArrayList<Interceptor2>> = lazy { ArrayList() }

    fun openWithHandlers(
        nativeModel: NativeAppLinkModel,
        context: Context?,
        handlers: ArrayList<Interceptor2>?
    ): OpenResult {
        val resolvedHandlers = ArrayList<Interceptor2>()
        try {
            resolvedHandlers.addAll(defaultHandlers.value)
            if (handlers != null) {
                // With two extra handlers the defaults give size 5 and position 4, so the extras
                // sit at 4 and 5 and AppLinkOpenHandler moves to 6.
                val insertPos: Int = resolvedHandlers.size - 1
                resolvedHandlers.addAll(insertPos, handlers)
            }
            synchronized(activeHandlers) {
                activeHandlers.value.clear()
                activeHandlers.value.addAll(resolvedHandlers)
            }
        } catch (ignored: Exception) {
        }

        val model = InterceptorModel(context, nativeModel)
        return resolvedHandlers[0].intercept(InterceptorChain(resolvedHandlers, model, 1))
    }
}
