/*
 * Handles http and https open URLs in the interceptor chain and lets every other scheme pass to
 * the next interceptor. Quick-app URLs are reported through FlaggedServiceProxy, optionally
 * rewritten to the hap scheme, and then passed on. Any other web URL is reported as not handled
 * and stopped with OpenResult(-1, 12), which silent callers also receive through the listener.
 */
package applink2

import android.net.Uri
import app.flag.FlaggedServiceProxy
import app.util.AbSettingsProvider
import app.util.AppUtils
import com.ss.android.ad.applinksdk.interceptor.Interceptor2
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain
import openresult.OpenResult
import org.json.JSONObject
import service.locator.ServiceContainer

/**
 * Обработчик конкретной схемы URL-адреса: "http", "https".
 */
internal class HttpUrlHandler : Interceptor2 {
    override fun intercept(chain: InterceptorChain): OpenResult {
        val model = chain.model
        val url = model.settings.openUrl
        val scheme = Uri.parse(url).scheme

        return when {
            scheme != "https" && scheme != "http" -> chain.proceed()
            else -> handleHttpUrl(url, chain)
        }
    }

    private fun handleHttpUrl(url: String?, chain: InterceptorChain): OpenResult {
        // Проверяем, является ли URL быстрым приложением
        if (AppUtils.isQuickAppUrl(url)) {
            // Any exception while building the event drops the report without affecting the open.
            // Passing null to put removes the package_name key instead of storing a JSON null.
            runCatching {
                JSONObject()
                    .putOpt("open_url", url)
                    .put("cid", chain.model.settings.cid)
            }.getOrNull()?.apply {
                put("app_id", "--")
                put("package_name", null)
            }?.let {
                val proxyAb = ServiceContainer.resolveDefault(FlaggedServiceProxy)
                proxyAb?.onAdEvent(it)
            }

            // Проверяем, нужно ли изменить быстрый URL, и заменяем его, если включено изменение быстрых приложений
            if (!url.isNullOrEmpty() && AbSettingsProvider.getAbSettings().optInt("enable_change_quick_url", 0) != 0) {
                if (url.startsWith("http://hapjs.org/app")) {
                    chain.model.settings.openUrl = url.replace("http://hapjs.org/app", "hap://app")
                } else {
                    chain.model.settings.openUrl = url.replace("https://hapjs.org/app", "hap://app")
                }
            }

            return chain.proceed()
        } else {
            // URL не является быстрым приложением

            runCatching {
                JSONObject().putOpt("do_not_handle_url", url)
            }.getOrNull()?.apply {
                put("app_id", "--")
                put("package_name", null)
            }?.let {
                val proxyAb = ServiceContainer.resolveDefault(FlaggedServiceProxy)
                proxyAb?.onAdEvent(it)
            }

            // Формируем результат отказа для http/https URL
            val result = OpenResult(-1, 12)

            // Если в тихом режиме, уведомляем через callback
            chain.model.nativeModel.options?.takeIf { it.silent }?.let {
                chain.model.nativeModel.listener?.onResult(result)
            }

            // Non-quick web URLs end the chain here; chain.proceed is not called, so later
            // interceptors never see them.
            return result
        }
    }
}
