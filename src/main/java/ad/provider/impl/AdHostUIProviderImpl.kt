/*
 * Supplies toasts, dialogs, app info and login state to the download SDK. Toasts and dialogs go
 * through the DialogProvider service when both the UI flag and the matching toast or dialog flag
 * are set, and otherwise through Android's own Toast and AlertDialog. The app-info and login
 * accessors consult HostUserService only when runtimeEnabled is set. Services are resolved on each
 * call, and a failed lookup yields no toast, a null dialog, or false for login.
 */
package ad.provider.impl

import ad.download.settings.SdkLogger
import builtin.AlertHelper
import builtin.CancelListener
import builtin.NegativeClickListener
import builtin.PositiveClickListener
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.widget.Toast
import app.download2.DownloadGlobals
import model.DialogBuilder
import provider.AdHostUIProvider
import hostui.DialogProvider
import service.locator.Services
import download.api.DownloadEntry
import api.ComplianceSwitch
import hostapi.HostUserService
import model.AppInfo

class AdHostUIProviderImpl(
    runtimeDialogEnabled: Boolean,
    runtimeToastEnabled: Boolean,
    runtimeUiEnabled: Boolean,
    private val runtimeEnabled: Boolean
) :
    AdHostUIProvider, ComplianceSwitch {

    companion object {
        private const val TAG = "AdHostUIProviderImpl"
    }

    val mRuntimeDialogEnabled = runtimeDialogEnabled
    val mRuntimeToastEnabled = runtimeToastEnabled
    val mRuntimeUiEnabled = runtimeUiEnabled

    val alertHelper = AlertHelper()

    /**
     * This is fixed at true, so the SDK built-in branches below run whenever the runtime flags are
     * off.
     */
    val initialized = true

    override fun showToast(
        type: Int,
        context: Context,
        entry: DownloadEntry?,
        message: String,
        priority: Int
    ) {
        // Both flags must be set; with mRuntimeUiEnabled false, the toast flag alone does not
        // route to DialogProvider.
        if (mRuntimeUiEnabled && mRuntimeToastEnabled) {
            SdkLogger.reportError(
                "AdHostUIProviderImpl",
                "showToast",
                "使用Runtime提供的能力展示toast"
            )
            // type, entry and priority are not passed on; only the context and message reach the
            // provider or the Toast.
            val dialogProvider = Services.ServiceLookup.resolve(DialogProvider::class.java)
            if (dialogProvider != null) {
                dialogProvider.showToast(context, message)
            }
        } else {
            if (!initialized) {
                SdkLogger.reportError(
                    "AdHostUIProviderImpl",
                    "showToast",
                    "使用初始化注入的UI能力展示Toast"
                )
                throw NullPointerException()
            } else {
                SdkLogger.reportError(
                    "AdHostUIProviderImpl",
                    "showToast",
                    "未使用Runtime能力且初始化未注入UI能力, 使用SDK内置的能力展示Toast"
                )
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showDialog(info: DialogBuilder): Dialog? {
        val context = info.context
        if (mRuntimeUiEnabled && mRuntimeDialogEnabled) {
            SdkLogger.reportError(
                "AdHostUIProviderImpl",
                "showDialog",
                "使用Runtime提供的能力展示弹窗"
            )
            val dialogProvider = Services.ServiceLookup.resolve(DialogProvider::class.java)
            if (dialogProvider != null) {
                // The provider's result is returned as is, and null is returned if no
                // DialogProvider is registered.
                return dialogProvider.createDialog(info)
            } else return null
        } else {
            if (!initialized) {
                SdkLogger.reportError(
                    "AdHostUIProviderImpl",
                    "showDialog",
                    "使用初始化注入的UI能力展示AlertDialog"
                )
                throw NullPointerException()
            } else {
                SdkLogger.reportError(
                    "AdHostUIProviderImpl",
                    "showDialog",
                    "未使用Runtime能力且初始化未注入UI能力, 使用SDK内置的能力展示AlertDialog"
                )
                // show() is called inside the builder chain, so the dialog is already on screen
                // before the outside-touch, cancel and icon settings below are applied.
                val dialog = AlertDialog.Builder(context)
                    .setTitle(info.title)
                    .setMessage(info.message)
                    .setPositiveButton(info.positiveText, PositiveClickListener(info))
                    .setNegativeButton(info.negativeText, NegativeClickListener(info))
                    .show()
                dialog.setCanceledOnTouchOutside(info.cancelOnTouchOutside)
                // Button clicks and cancellation are routed back to the DialogBuilder through the
                // three listener wrappers.
                dialog.setOnCancelListener(CancelListener(info))
                val icon = info.icon
                if (icon != null) {
                    dialog.setIcon(icon)
                }
                return dialog
            }
        }
    }

    override val appInfo: AppInfo?
        get() {
            // The returned value always comes from DownloadGlobals.appInfo. With runtimeEnabled,
            // loadAppInfo is first called on the host service, if one is registered.
            val appInfo = DownloadGlobals.appInfo
            if (runtimeEnabled) {
                val appService = Services.ServiceLookup.resolve(HostUserService::class.java)
                if (appService != null) {
                    appService.loadAppInfo()
                }
            }

            return appInfo
        }

    override val userState: Boolean
        get() {
            // Login is true only when runtimeEnabled is set and a HostUserService reports
            // hasLogin; every other case falls through to false.
            if (runtimeEnabled) {
                SdkLogger.reportError(
                    TAG, "hasLogin",
                    "采用Runtime的能力,获取了宿主用户的相关信息,获取到当前用户是否登陆的信息"
                )
                val userService = Services.ServiceLookup.resolve(HostUserService::class.java)
                if (userService != null) {
                    return userService.hasLogin()
                }
            } else {
                SdkLogger.logError(
                    TAG,
                    "hasLogin",
                    "未采用Runtime的能力,无法获取用户是否登陆的状态"
                )
            }
            return false
        }

}
