/*
 * Sends a POST with a JSON body through the runtime NetworkService when the constructor flag is
 * on. The URL is split into three parts: a base of scheme, host and port; the still-encoded path;
 * and a map of decoded query parameters. These go with the body to the service's requester to
 * create a call. The call's outcome reaches the caller through NetworkResultCallback, and a
 * missing service, a parse failure, a missing requester or a null call are reported through
 * callback.onError.
 */
package ad.provider.impl

import ad.download.settings.SdkLogger
import builtin.NetworkRequester
import android.net.Uri
import android.text.TextUtils
import runtime.NetworkService
import provider.NetworkProvider
import service.locator.Services
import request.RequestBody
import callback.NetworkCallback
import java.net.URLDecoder

/**
 * 网络能力的提供能力
 * 理论上支持使用的Runtime提供的能力的实现
 */
class AdNetworkProviderImpl(runtimeEnabled: Boolean) : NetworkProvider {

    val runtimeEnabled: Boolean = runtimeEnabled

    /**
     * onError is called when NetworkService is missing or no request can be made. With the flag
     * off, the callback is never called.
     */
    override fun postBody(url: String?, body: ByteArray?, callback: NetworkCallback) {
        if (runtimeEnabled) {
            SdkLogger.reportError(
                "AdNetworkProviderImpl",
                "postBody",
                "采用Runtime的能力, 进行postBody网络请求"
            )
            var requester: NetworkRequester? = null
            val networkService = Services.ServiceLookup.resolve(NetworkService::class.java)
            if (networkService == null) {
                callback.onError(Throwable("未初始化runtime-impl network"))
            } else {
                var baseUrl: String? = null
                var encodedPath: String? = null
                val queryParams = LinkedHashMap<String, String>()
                try {
                    // An empty or null url leaves baseUrl null, which ends in the url-is-empty
                    // error below.
                    if (!TextUtils.isEmpty(url)) {
                        val uri = Uri.parse(url)
                        val baseBuilder = StringBuilder()
                        val scheme = uri.scheme
                        val host = uri.host
                        val port = uri.port
                        // With no host the base stays an empty string, which is still non-null and
                        // passes the checks below.
                        if (host != null) {
                            if (scheme != null) {
                                baseBuilder.append(scheme)
                                baseBuilder.append("://")
                            }
                            baseBuilder.append(host)
                            if (port > 0) {
                                baseBuilder.append(':')
                                baseBuilder.append(port)
                            }
                        }
                        val base = baseBuilder.toString()
                        val path = uri.encodedPath
                        val query = uri.encodedQuery
                        if (query != null) {
                            for (s in query.split("&").toTypedArray()) {
                                // Only the first = splits key from value, so k=a=b gives key k and
                                // value a=b. A part without = maps to an empty value, so a=1&b
                                // gives {a:1, b:""}.
                                val indexOf: Int = s.indexOf("=")
                                if (indexOf >= 0) {
                                    val key = URLDecoder.decode(
                                        s.substring(0, indexOf), "UTF-8"
                                    )
                                    val value = URLDecoder.decode(
                                        s.substring(indexOf + 1),
                                        "UTF-8"
                                    )
                                    // A repeated key keeps its first position in the LinkedHashMap
                                    // but takes the last value: a=1&a=2 gives {a:2}.
                                    queryParams[key] = value
                                } else {
                                    queryParams[URLDecoder.decode(s, "UTF-8")] = ""
                                }
                            }
                        }
                        // 仅在整个地址解析成功后才保留结果
                        baseUrl = base
                        encodedPath = path
                    }
                } catch (t: Throwable) {
                    // A malformed escape makes URLDecoder throw. The stack trace is printed and
                    // the error is passed to the callback, so no request is made.
                    t.printStackTrace()
                    callback.onError(t)
                    return
                }

                if (baseUrl != null) {
                    requester = networkService.requester
                }
                if (requester != null && baseUrl != null) {
                    val requestBody = RequestBody(
                        "application/json; charset=utf-8",
                        body
                    )
                    // encodedPath may be null when the Uri has no path; it is passed through
                    // unchanged.
                    val call = requester.createCall(baseUrl, encodedPath, queryParams, requestBody)
                    // The result callback fires only if a call is created and enqueued.
                    if (call != null) {
                        call.enqueue(NetworkResultCallback(callback))
                    } else {
                        callback.onError(Throwable("createCall returned null"))
                    }
                } else {
                    callback.onError(Throwable("url is empty or requester is missing"))
                }

            }
        } else {
            SdkLogger.reportError(
                "AdNetworkProviderImpl",
                "postBody",
                "未开启Runtime能力,使用初始化注入的能力进行postBody网络请求"
            )
        }
    }

}
