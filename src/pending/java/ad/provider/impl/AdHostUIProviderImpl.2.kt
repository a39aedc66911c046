package ad.provider.impl

import downloadapi.ComplianceSwitch
import globalinfo.GlobalInfo
import hostapi.HostUserService
import model.AppInfo
import ad.download.settings.SdkLogger
import service.locator.Services

internal class AdHostUIProviderImpl(private val runtimeEnabled: Boolean) : ComplianceSwitch {

    companion object {
        private const val TAG = "AdHostUIProviderImpl"
    }

    override val appInfo: AppInfo
        get() {
            // This value is read before loadAppInfo runs, and it is what gets returned.
            val appInfo = GlobalInfo.appInfo
            if (runtimeEnabled) {
                val appService = Services.Locator.resolve(HostUserService::class.java, null) as HostUserService?
                if (appService != null) {
                    appService.loadAppInfo()
                }
            }

            return appInfo
        }

    /**
     * This is false when runtime is off or no HostUserService resolves. Only that service can
     * report a real login state.
     */
    override val userState: Boolean
        get() {
            if (runtimeEnabled) {
                SdkLogger.reportError(
                    TAG, "hasLogin",
                    "采用Runtime的能力,获取了宿主用户的相关信息,获取到当前用户是否登陆的信息"
                )
                val userService = Services.Locator.resolve(HostUserService::class.java, null) as HostUserService?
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
