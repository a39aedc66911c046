/*
 * Opens an ad's app link in one of three ways and reports the outcome through
 * AppLinkEventReporter. open launches adModel.intent directly through DeepLinkLauncher and, on
 * code 1, reports the open and schedules a DurationReportTask, otherwise it reports the failure.
 * openWithRevise may clear an invalid logExtra for cached ads and runs the AppLinkRouter chain.
 * With autoJump it falls back to openFallback, which runs FallbackRouter's default handlers. Each
 * path wraps the ad in a new NativeAppLinkModel.
 */
package app.deeplink

import android.content.Context
import app.event.AdAppData
import app.event.AppLinkEventConfig
import app.event.AppLinkOptions
import app.event.NativeAppLinkModel
import app.download.AppContext
import openresult.OpenResult
import app.timing.DurationReportTask
import applink2.AppLinkRouter
import com.ss.android.ad.applinksdk.interceptor.Interceptor2
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain
import com.ss.android.ad.applinksdk.interceptor.InterceptorModel
import com.ss.android.ad.applinksdk.log.ErrorLogger
import fallback.FallbackRouter
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppLinkHandler private constructor() {

    companion object {

        fun open(
            context: Context?,
            adModel: AdAppData,
            config: AppLinkEventConfig
        ): OpenResult {
            // Messages 15 and 31 (with code -1) separate a missing context from a missing intent.
            // Both return before any event is sent.
            if (context == null) {
                return OpenResult(-1, 15)
            }
            val uri = adModel.intent
                ?: return OpenResult(-1, 31)
            // Set before the model is built, so the jump_type parameter of every event from this
            // call reads 3.
            adModel.openType = 3
            val nativeModel = NativeAppLinkModel(adModel, config)
            nativeModel.options = null
            // Sent before the launch, so a click is logged even when the open fails.
            AppLinkEventReporter.sendEvent("applink_click", null, nativeModel)
            val openResult = DeepLinkLauncher.openIntent(context, uri, nativeModel)
            if (openResult.code == 1) {
                AppLinkEventReporter.reportOpenUrl(nativeModel)
                // Queued 5000 ms later on the shared executor; with no executor the task is
                // dropped, and an error from the cast or the scheduling is printed, not thrown.
                val task = DurationReportTask(nativeModel)
                try {
                    val service = AppContext.TaskExecutor.INSTANCE.executor
                    if (service != null) {
                        (service as ScheduledThreadPoolExecutor).schedule(task, 5000L, TimeUnit.MILLISECONDS)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                AppLinkEventReporter.reportOpenFailure(adModel.openUrl, openResult.message.toString())
            }

            return openResult
        }

        fun openWithRevise(
            context: Context?,
            adModel: AdAppData,
            config: AppLinkEventConfig,
            options: AppLinkOptions?
        ): OpenResult {
            val cache: LongKeyMapHolder.LongKeyMap = LongKeyMapHolder.INSTANCE

            val enableRevise: Int = AppLinkSdk.getSettings().settings.optInt(
                "enable_revise_data",
                1
            )
            // Because LongKeyMap is access-ordered, this lookup also marks the cid as recently
            // used; with enable_revise_data absent the revise step is on.
            if (enableRevise == 1 && adModel.isAd && cache[adModel.cid] != null) {
                val logExtra = adModel.logExtra

                // 扩展字段须为合法 JSON，否则清空
                val isValidJson = !logExtra.isNullOrEmpty() && try {
                    JSONObject(logExtra)
                    true
                } catch (e: JSONException) {
                    false
                }
                if (!isValidJson) {
                    adModel.logExtra = null
                    ErrorLogger.logMessage("revise logExtra")
                }
            }

            val nativeModel = NativeAppLinkModel(adModel, config)
            options?.silent = false
            nativeModel.options = options

            var result: OpenResult = AppLinkRouter.openWithHandlers(nativeModel, context, null)

            // Falls back only when options exist with autoJump set, the router returned a code
            // other than 1 and a package name is known; the fallback's result then replaces the
            // router's.
            if (options != null && options.autoJump && result.code != 1 &&
                !adModel.packageName.isNullOrEmpty()
            ) {
                val code = result.message
                if (code == 15 || code == 12) {
                    options.started = true
                }
                result = openFallback(adModel, config, options)
            }

            return result
        }

        fun openFallback(
            adModel: AdAppData,
            config: AppLinkEventConfig,
            options: AppLinkOptions?
        ): OpenResult {
            // Set before the model is built, so events from the fallback carry jump_type 2.
            adModel.openType = 2
            val nativeModel = NativeAppLinkModel(adModel, config)
            nativeModel.options = options

            val sourceHandlers = FallbackRouter.defaultHandlers
            try {
                // 兜底不注入自定义插件，回到默认处理链
                val resolved: MutableList<Interceptor2> = FallbackRouter.activeHandlers.value
                resolved.clear()
                resolved.addAll(sourceHandlers.value)
            } catch (ignored: Exception) {
            }

            // The chain gets its own copy, starts at the first handler with its next index at 1,
            // and receives a null context.
            val handlers: MutableList<Interceptor2> = ArrayList(sourceHandlers.value)
            val model = InterceptorModel(null, nativeModel)
            return handlers[0].intercept(InterceptorChain(handlers, model, 1))
        }
    }
}
