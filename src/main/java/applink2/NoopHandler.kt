/*
 * Forwards every call straight to the next interceptor in the chain and returns its result without
 * changing the model.
 */
package applink2

import com.ss.android.ad.applinksdk.interceptor.Interceptor2
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain
import openresult.OpenResult

internal class NoopHandler : Interceptor2 {
    override fun intercept(chain: InterceptorChain): OpenResult {
        val model = chain.model
        val settings = model.settings

        if (settings.isAd) {
            settings.javaClass
        }

        return chain.proceed()
    }
}
