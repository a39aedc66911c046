/*
 * Turns a URL into a VIEW intent and starts it, returning an OpenResult pair: (1, 10) after a
 * successful start, (-1, 13) when starting throws, and (-1, 14) when there is no intent or no
 * activity can handle it.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.event.NativeAppLinkModel
import app.timing.SdkState
import openresult.OpenResult

object DeepLinkLauncher {
    fun openIntent(
        context: Context,
        intent: Intent?,
        nativeModel: NativeAppLinkModel
    ): OpenResult {
        // 如果不存在可以处理intent的activity，则返回错误
        if (intent != null && context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ).size > 0
        ) {
            // This is reached only when queryIntentActivities with MATCH_DEFAULT_ONLY found at
            // least one handler.
            try {
                if (intent == null) {
                    return OpenResult(-1, 13)
                }

                // 启动能处理该intent的Activity
                val options = nativeModel.options
                if (options != null && options.sendLog && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SdkState.status == 0) {
                    context.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
                // 记录打开时间
                nativeModel.applinkTime = System.currentTimeMillis()
            } catch (e: Exception) {
                // A throwing start skips the applinkTime update, so the previous time stays in
                // place.
                return OpenResult(-1, 13)
            }
            return OpenResult(1, 10)
        }
        // 如果不存在可以处理intent的activity，则返回错误
        return OpenResult(-1, 14)
    }

    fun openUrl(
        url: String?,
        context: Context,
        nativeModel: NativeAppLinkModel
    ): OpenResult {
        // A null url leaves the intent null, which openIntent answers with (-1, 14).
        var intent: Intent? = null
        if (url != null) {
            val uri = Uri.parse(url)
            intent = Intent(Intent.ACTION_VIEW)
            intent.setData(uri)
            // NEW_TASK is needed when the context is not an Activity. CLEAR_TOP finishes any
            // activities above an existing instance of the target in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("open_url", url)
            intent.putExtra("start_only_for_android", true)
        }
        // 调用openIntent方法打开intent
        return openIntent(context, intent, nativeModel)
    }
}
