/*
 * Screens the chain on the open URL's scheme. A missing context fails with OpenResult(-1, 15), and
 * an unaccepted scheme is reported and fails with OpenResult(-1, 12); anything else goes to the
 * next interceptor. Only the unaccepted-scheme failure is pushed to the listener in silent mode.
 */
package applink2

import android.net.Uri
import app.flag.FlaggedServiceProxy
import app.util.AbSettingsProvider
import com.ss.android.ad.applinksdk.interceptor.Interceptor2
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain
import com.ss.android.ad.applinksdk.log.ErrorLogger
import openresult.OpenResult
import org.json.JSONObject
import service.locator.ServiceContainer

internal class SnssdkUrlHandler : Interceptor2 {
    override fun intercept(chain: InterceptorChain): OpenResult {
        val model = chain.model

        return when {
            // A null context stops the chain without a listener callback, even in silent mode.
            model.context == null -> {
                ErrorLogger.logMessage("context not init")
                OpenResult(-1, 15)
            }

            !isSchemaSupported(model.settings.openUrl) -> {
                val jsonObject = runCatching {
                    JSONObject().putOpt("do_not_handle_url", model.settings.openUrl)
                }.getOrNull()
                jsonObject?.apply {
                    put("app_id", "--")
                    put("package_name", null)
                }?.let {
                    val proxyAb = ServiceContainer.resolveDefault(FlaggedServiceProxy)
                    proxyAb?.onAdEvent(it)
                }

                val result = OpenResult(-1, 12)

                // Если SDK запущен в тихом режиме, уведомляем через callback
                val nativeModel = model.nativeModel
                val options = nativeModel.options


                options?.let {
                    if (it.silent) {
                        nativeModel.listener?.onResult(result)
                    }
                }

                return result
            }

            else -> chain.proceed()
        }
    }

    /**
     * Returns true only for a non-empty URL whose scheme is outside the five listed below and,
     * when enable_snssdk_url is 1, does not start with snssdk. Example: an https URL returns true,
     * while a URL using one of the five listed schemes, or having no scheme, returns false and is
     * rejected by intercept.
     */
    private fun isSchemaSupported(value: String?): Boolean {
        if (value.isNullOrEmpty()) {
            return false
        }

        val schema = Uri.parse(value).scheme
        when {
            schema != null -> {
                if (AbSettingsProvider.getAbSettings()
                        .optInt("enable_snssdk_url", 0) == 1 && schema.startsWith("snssdk")
                ) {
                    return false
                }

                if (!((((((schema == "microgame")
                            || (schema == "microapp")) || (schema == "sslocal"))
                            || (schema == "aweme")) || (schema == "bytedance"))
                )
                ) {
                    return true
                }
            }

            else -> {}
        }

        return false
    }
}
