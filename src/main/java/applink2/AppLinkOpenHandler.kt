/*
 * Opens an app link for the chain's model, either at once or, in silent mode, on a delayed
 * background task. intercept reports a click event and decides the timing. openWithFallback
 * substitutes the back URL into the open URL. For market links on matching devices it sends an
 * asynchronous store lookup request; otherwise it hands the URL to DeepLinkLauncher. The result
 * then drives success reporting with a delayed duration report, or a failure event. Silent callers
 * get OpenResult(1, 10) immediately, and the real result arrives later through the native model's
 * listener.
 */
package applink2

import android.content.Context
import android.net.Uri
import android.os.Build
import app.deeplink.AppLinkEventReporter
import app.deeplink.DeepLinkCallback
import app.deeplink.DeepLinkLauncher
import app.timing.DurationReportTask
import app.util.AbSettingsProvider
import com.google.gson.JsonParser
import com.ss.android.ad.applinksdk.interceptor.Interceptor2
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain
import app.download.AppContext
import kotlin.jvm.internal.Ref
import network.ApiFactory
import openresult.OpenResult
import org.json.JSONObject
import service.locator.Services
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class AppLinkOpenHandler : Interceptor2 {
    override fun intercept(chain: InterceptorChain): OpenResult {
        val model = chain.model

        AppLinkEventReporter.sendEvent("applink_click", null, model.nativeModel)

        val options = model.nativeModel.options

        // Silent mode defers the whole open to the shared scheduled executor for options.delayMs
        // milliseconds and returns OpenResult(1, 10) right away. The real result reaches
        // nativeModel.listener at the end of openWithFallback. If the executor is null or
        // scheduling throws, nothing runs and the same result is still returned.
        return if (options != null && options.silent) {
            val task = Runnable { openWithFallback(chain) }
            val delayMs = options.delayMs
            runCatching {
                AppContext.TaskExecutor.INSTANCE.executor?.schedule(task, delayMs, TimeUnit.MILLISECONDS)
            }.onFailure(Throwable::printStackTrace)
            OpenResult(1, 10)
        } else openWithFallback(chain)
    }

    fun openWithFallback(chain: InterceptorChain): OpenResult {
        val model = chain.model
        // Throws if the model carries no context, since every launch path below needs it.
        val context: Context = model.context!!
        val nativeModel = model.nativeModel

        // Проверяем наличие backUrl и модифицируем openUrl соответственно
        val modifiedOpenUrl: String? = when {
            // The placeholder is replaced by the encoded back URL. Example: a raw back URL with no
            // query and cid 42 gains "?cid=42". Uri.encode then percent-escapes its ":" "/" "?"
            // "=" into a single token, which replaces every occurrence of the placeholder.
            nativeModel.model.openUrl?.contains("__back_url__") == true -> {
                val originalOpenUrl = nativeModel.model.openUrl!!

                val rawBackUrl = nativeModel.model.rawBackUrl
                // A null or empty raw back URL yields an empty string, which the next branch
                // treats as missing. Otherwise cid is appended as a query parameter after any
                // existing ones.
                val backUrl = if (rawBackUrl.isNullOrEmpty()) "" else Uri.parse(rawBackUrl).buildUpon().run {appendQueryParameter("cid", nativeModel.cid.toString())}.toString()
                when {
                    // With no back URL, the placeholder stays in the URL and an SDK error event is
                    // reported.
                    backUrl.isEmpty() -> {
                        val jsonObject = JSONObject()
                        runCatching {
                            jsonObject.putOpt("msg", "backUrl is null")
                            jsonObject.putOpt("unity_label", "applink_sdk_error")
                        }

                        AppLinkEventReporter.sendEvent("applink_unity", jsonObject, nativeModel)
                        originalOpenUrl
                    }

                    else -> {
                        originalOpenUrl.replace("__back_url__", Uri.encode(backUrl))
                    }
                }

            }

            else -> {
                // An open URL without the placeholder, including a null one, is also reported as
                // an SDK error and then used as is.
                val jsonObject = JSONObject()
                runCatching {
                    jsonObject.putOpt("msg", "backUrlHolder not exist")
                    jsonObject.putOpt("unity_label", "applink_sdk_error")
                }

                AppLinkEventReporter.sendEvent("applink_unity", jsonObject, nativeModel)
                nativeModel.model.openUrl
            }
        }

        val openUri = Uri.parse(modifiedOpenUrl)

        // Market handling applies only when the AB setting enable_mi_market is 1 or absent (optInt
        // defaults to 1) and the URL scheme is market.
        val isNeedOpenMarket =
            AbSettingsProvider.getAbSettings()
                .optInt("enable_mi_market", 1) == 1 && (openUri?.scheme == "market" || openUri?.scheme == "market")

        // The manufacturer match is a lower-cased substring test; a null manufacturer counts as no
        // match.
        val isXiaomiDevice =
            Build.MANUFACTURER?.lowercase(Locale.getDefault())?.contains("xiaomi") ?: false

        val result = when {
            isNeedOpenMarket && isXiaomiDevice -> {
                val options = nativeModel.options
                when {
                    options != null && options.useDeeplink -> {
                        // The id query parameter becomes package_name in the lookup request;
                        // without it the URL is launched directly.
                        val appId = openUri.getQueryParameter("id") // Получаем параметр "id"
                        when {
                            appId != null -> {
                                // The ref starts as the unchanged URL and is handed to
                                // DeepLinkCallback, giving the callback a mutable holder seeded
                                // with that URL.
                                val finalOpenUrl = Ref.ObjectRef<String?>()
                                finalOpenUrl.element = modifiedOpenUrl // Устанавливаем исходный openUrl

                                val linkRequestParam = JSONObject().apply {
                                    runCatching {
                                        putOpt("package_name", appId)
                                        putOpt("store", 4)
                                        putOpt("sender_package_name", context.packageName) // Добавляем имя текущего пакета
                                    }
                                }

                                val callback = DeepLinkCallback(
                                    finalOpenUrl,
                                    context,
                                    nativeModel
                                )

                                // The request is enqueued asynchronously and the method returns
                                // OpenResult(1, 10) without waiting. If no ApiFactory is
                                // registered, no request is sent, but the same result is returned.
                                Services.container.resolve(ApiFactory::class.java)?.run {
                                    val client = get()
                                    val requestBody =
                                        JsonParser().parse(linkRequestParam.toString()).asJsonObject
                                    client.api(requestBody).enqueue(callback)
                                }

                                OpenResult(1, 10)
                            }

                            else -> DeepLinkLauncher.openUrl(
                                modifiedOpenUrl,
                                context,
                                nativeModel
                            )
                        }
                    }

                    else -> DeepLinkLauncher.openUrl(modifiedOpenUrl, context, nativeModel)
                }
            }

            else -> DeepLinkLauncher.openUrl(modifiedOpenUrl, context, nativeModel)
        }

        // Only status 1 counts as success.
        val isOpenDeepLinkSuccessful = result.code == 1

        // On success, the open is reported and DurationReportTask is scheduled five seconds later
        // on the same executor. On failure, the result message and settings.openUrl are logged,
        // rather than the substituted local URL.
        if (isOpenDeepLinkSuccessful) {
            AppLinkEventReporter.reportOpenUrl(nativeModel)
            val durationTask = DurationReportTask(nativeModel)

            runCatching {
                AppContext.TaskExecutor.INSTANCE.executor?.schedule(
                    durationTask,
                    5000L,
                    TimeUnit.MILLISECONDS
                )
            }.onFailure(Throwable::printStackTrace)
        } else {
            val jsonObject = runCatching {
                JSONObject().putOpt("open_fail_message", result.message)
                    .putOpt("open_url", model.settings.openUrl)
            }.getOrNull()
            AppLinkEventReporter.onDeepLinkResult(false, nativeModel, jsonObject)
        }

        val options = nativeModel.options
        when {
            // Only silent calls notify the listener here, matching the deferred path in intercept;
            // non-silent callers receive the result as the return value.
            options != null && options.silent -> nativeModel.listener?.onResult(result)
            else -> {}
        }
        return result
    }
}
