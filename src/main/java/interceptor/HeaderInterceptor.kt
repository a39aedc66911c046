/*
 * Adds each configured header to every outgoing request; addHeader appends, so an existing header
 * with the same name is kept alongside the new value.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(val headers: HashMap<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder().apply {
            headers.forEach { entry ->
                addHeader(entry.key, entry.value)
            }
        }.build())
    }
}
