/*
 * Formats diagnostic messages with an sdk module/action prefix and sends them to a reporter or to
 * Logcat, but only when the app channel is local_test. Each public entry point first calls
 * ensureServices, which fills the reporter and settings fields from the service locator and keeps
 * retrying while they stay null. isLocalTest reads the channel from the cached settings when the
 * runtime's local-test flag is set, and otherwise from the global app info.
 */
package ad.download.settings

import android.text.TextUtils
import api.ComplianceSwitch
import api.SdkReporter
import app.download.AdRuntimeHolder
import app.download2.DownloadGlobals
import app.download2.ServiceLocator
import model.AppInfo

object SdkLogger {
    @JvmField
    var reporter: SdkReporter? = null
    private var settings: AppInfo? = null
    @JvmStatic
    fun reportError(module: String?, action: String?, message: String) {
        ensureServices()
        // Outside the local_test channel, nothing is formatted or reported.
        if (!isLocalTest) {
            return
        }
        val tag = buildTag(module, action, null, message)
        // With no reporter registered, the message is dropped.
        val reporter = reporter ?: return
        reporter.report(tag)
    }

    @JvmStatic
    fun buildTag(
        module: String?,
        action: String?,
        extra: String?,
        message: String?
    ): String {
        // Module "net" with action "load" gives "sdk:net.load:". Module alone gives "sdk:net:". An
        // action without a module drops both, so the message stands alone. A null message is
        // appended as the text "null".
        val prefix = if (module.isNullOrEmpty() || action.isNullOrEmpty()) {
            if (!module.isNullOrEmpty()) {
                String.format("sdk:%s:", module)
            } else {

                ""
            }
        } else {
            String.format("sdk:%s.%s:", module, action)
        }

        return prefix + message
    }

    @JvmStatic
    val isLocalTest: Boolean
        get() {
            if (AdRuntimeHolder.localTestFlag.get()) {
                // TextUtils.equals treats two nulls as equal, so a null channel never matches
                // local_test.
                return TextUtils.equals(settings?.channel, "local_test")
            }

            return TextUtils.equals(DownloadGlobals.appInfo?.channel, "local_test")
        }

    /**
     * Behaves like reportError but accepts a null message.
     */
    @JvmStatic
    fun logError(module: String?, action: String?, message: String?) {
        ensureServices()
        if (!isLocalTest) {
            return
        }
        val tag = buildTag(module, action, null, message)
        val reporter = reporter ?: return
            reporter.report(tag)
    }

    @JvmStatic
    fun ensureServices() {
        if (reporter == null) {
            reporter =
                ServiceLocator.get(SdkReporter::class.java)
        }
        if (settings == null) {
            val settingsProvider: ComplianceSwitch? =
                ServiceLocator.get(ComplianceSwitch::class.java)
            // If the switch service exists but its appInfo is null, the lookup repeats on the next
            // call.
            settings = settingsProvider?.appInfo
        }
    }

    /** An info line: written to the log in a local-test channel only. */
    @JvmStatic
    fun info(module: String?, action: String?, message: String?) {
        ensureServices()
        if (isLocalTest) {
            android.util.Log.i("SdkLogger", buildTag(module, action, null, message))
        }
    }
}
