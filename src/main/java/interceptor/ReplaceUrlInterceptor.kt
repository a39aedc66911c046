/*
 * Redirects a request to another host when it carries the dynamic base-URL header, then strips
 * that header before sending.
 */
package interceptor

import app.solrolia.DynamicHeadKeys
import com.rainy.http.utils.HttpLog
import java.net.URL
import okhttp3.Interceptor
import okhttp3.Response

class ReplaceUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseUrlList = request.headers.filter { it.first == DynamicHeadKeys.baseUrlKey }
        if (baseUrlList.isEmpty()) {
            return chain.proceed(request)
        }
        val builder = request.url.newBuilder()
        HttpLog.log("ReplaceUrlInterceptor", "change base url")
        runCatching {
            // Настраиваем схему (https или http) и хост
            val baseUrl = baseUrlList.first().second

            when {
                baseUrl.startsWith("https://") -> builder.scheme("https")
                baseUrl.startsWith("http://") -> builder.scheme("http")
                else -> builder.scheme("https") // Если нет схемы, используем https как fallback
            }

            // Используем URL класс для извлечения хоста
            val host = URL(if (baseUrl.contains("://")) baseUrl else "https://$baseUrl").host
            builder.host(host)
        }.onFailure { HttpLog.error(it) }
        return chain.proceed(
            request.newBuilder().removeHeader(DynamicHeadKeys.baseUrlKey)
                .url(builder.build()).build()
        )
    }
}
