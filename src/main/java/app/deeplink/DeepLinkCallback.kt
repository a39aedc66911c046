/*
 * Handles the HTTP reply to a deep-link lookup: a body is read as a JSON string, its deep_link
 * value is stored in the shared ref and passed to DeepLinkLauncher.openUrl. A null body, a parse
 * error or a transport failure is instead reported through AppLinkEventReporter, together with the
 * ref's current value.
 */
package app.deeplink

import android.content.Context
import app.event.NativeAppLinkModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import http.HttpResponse
import http.ResponseListener

class DeepLinkCallback(
    private val linkRef: Ref.ObjectRef<String?>,
    private val context: Context,
    private val nativeModel: NativeAppLinkModel
) : ResponseListener<String> {
    override fun onResponse(response: HttpResponse<*>) {
        // 网络请求成功
        if (response.body != null) {
            try {
                // A body that is not a String throws here and is reported as a parse error.
                val responseBody = response.body as String
                // 解析响应体，获取深度链接
                val json = JSONObject(responseBody)
                val deepLink = json.optString("deep_link")
                // The link is stored before it is opened, so the failure report in the catch below
                // carries this link.
                linkRef.element = deepLink
                // 打开深度链接
                DeepLinkLauncher.openUrl(deepLink, context, nativeModel)
            } catch (e: Exception) {
                // 如果解析错误，则上报错误事件
                AppLinkEventReporter.reportOpenFailure(linkRef.element, "解析错误," + e.message)
            }
        } else { // 网络请求失败
            // 上报错误事件
            AppLinkEventReporter.reportOpenFailure(
                linkRef.element,
                "网络错误，body=null"
            )
        }
    }

    override fun onFailure(error: Throwable) {
        // 网络请求错误
        // 上报错误事件
        AppLinkEventReporter.reportOpenFailure(linkRef.element, "网络错误," + error.message)
    }
}
