/*
 * Fallback for the download flow's click, open-app and jump-back actions: each of the three
 * methods only logs an error through SdkLogger and performs no navigation, so any real handling
 * has to come from another ComplianceDialogProvider.
 */
package ad.provider.impl

import ad.download.settings.SdkLogger
import provider.ComplianceDialogProvider

/**
 * 定义：AD下载的点击跳转流程SDK内部的实现能力
 */
class AdDownloadActionProviderImpl : ComplianceDialogProvider {

    override fun onItemClick() {
        SdkLogger.logError(
            "AdDownloadActionProviderImpl",
            "onItemClick",
            "未注入跳转能力,执行失败"
        )
    }

    override fun onOpenApp() {
        SdkLogger.logError(
            "AdDownloadActionProviderImpl",
            "onOpenApp",
            "未注入跳转能力,执行失败"
        )
    }

    override fun onJumpBack() {
        SdkLogger.logError(
            "AdDownloadActionProviderImpl",
            "onJumpBack",
            "未注入跳转能力,执行失败"
        )
    }
}
