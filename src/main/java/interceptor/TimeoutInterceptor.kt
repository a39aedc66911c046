/*
 * Lets a request override its connect, read and write timeouts through three dynamic headers,
 * applying them to the chain in milliseconds and removing the headers before the request goes out.
 */
package interceptor

import app.solrolia.DynamicHeadKeys
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timeHeader = request.headers.filter {
            (it.first == DynamicHeadKeys.connectTimeKey || it.first == DynamicHeadKeys.readTimeKey
                    || it.first == DynamicHeadKeys.writeTimeKey)
        }
        if (timeHeader.isNotEmpty()) {
            var newChain = chain
            request.newBuilder().apply {
                timeHeader.forEach {
                    when (it.first) {
                        DynamicHeadKeys.connectTimeKey -> {
                            // Header values are parsed as integer milliseconds, so "3000" means a
                            // three-second timeout, and a non-numeric value throws
                            // NumberFormatException out of intercept. If a key repeats, the last
                            // value applied wins.
                            newChain = newChain.withConnectTimeout(it.second.toInt(), TimeUnit.MILLISECONDS)
                            removeHeader(it.first)
                        }
                        DynamicHeadKeys.readTimeKey -> {
                            newChain = newChain.withReadTimeout(it.second.toInt(), TimeUnit.MILLISECONDS)
                            removeHeader(it.first)
                        }
                        DynamicHeadKeys.writeTimeKey -> {
                            newChain = newChain.withWriteTimeout(it.second.toInt(), TimeUnit.MILLISECONDS)
                            removeHeader(it.first)
                        }
                    }
                }
            }

            // The sent request is built fresh from the original with all three headers removed,
            // while the timeouts travel through newChain.
            return newChain.proceed(request.newBuilder().removeHeader(DynamicHeadKeys.connectTimeKey)
                .removeHeader(DynamicHeadKeys.readTimeKey)
                .removeHeader(DynamicHeadKeys.writeTimeKey).build())
        }
        return chain.proceed(request)
    }
}
