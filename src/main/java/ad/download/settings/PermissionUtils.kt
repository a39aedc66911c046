/*
 * Decides whether the Android 13 (API 33) permission handling applies, and checks one permission
 * through a provider looked up at call time. The package manager and package info are cached in
 * this object after the first successful lookup, so later calls reuse them. When the app's target
 * SDK cannot be read, the method reports a failure event and lets a settings flag decide instead.
 */
package ad.download.settings

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import provider.AdPermissionProvider
import settings.SettingsProvider
import app.download2.DownloadGlobals
import app.download2.ServiceLocator
import download.metrics.EventReporter

object PermissionUtils {
    private var packageManager: PackageManager? = null
    private var packageInfo: PackageInfo? = null
    /**
     * Exposed to Java as a plain field; nothing in this object reads or writes entries.
     */
    @JvmField
    val listeners = mutableMapOf<String, PermissionCallback>()

    @JvmStatic
    fun needsTarget33Permission(): Boolean {
        return try {
            val pm = packageManager ?: run {
                DownloadGlobals.getAppContext().packageManager.also {
                    packageManager = it
                }
            }

            // If getPackageInfo returns null, null is cached, so the next call queries again.
            val pkgInfo = packageInfo ?: pm?.getPackageInfo(
                DownloadGlobals.getAppContext().packageName,
                0
            ).also {
                packageInfo = it
            }

            // When application info is missing, the early return skips the target check. The
            // result is true only if enable_download_target_33_opt equals 1 and the device runs
            // API 33 or later. A missing provider or settings object yields false.
            val targetSdkVersion = pkgInfo?.applicationInfo?.targetSdkVersion ?: run {
                EventReporter.reportEvent(null, "bdal_get_application_info_failed", null)
                val settingsProvider =
                    ServiceLocator.get(SettingsProvider::class.java)
                val appSettings = settingsProvider?.getSettings()
                return appSettings?.optInt("enable_download_target_33_opt", 0) == 1 &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            }

            // Both sides must hold: an app targeting 33 on an API 32 device gives false.
            targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        } catch (e: PackageManager.NameNotFoundException) {
            SdkLogger.logError(
                "PermissionUtils",
                "whetherNeedOptReadWritePermission",
                "\u5224\u65ad\u662f\u5426\u9700\u8981\u8fdb\u884ctarget33\u9002\u914d\u65f6\uff0c\u51fa\u73b0\u4e86\u5f02\u5e38"
            )
            // Only NameNotFoundException is caught here; anything else thrown propagates to the
            // caller.
            false
        }
    }

    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        val checker = ServiceLocator.get(
            AdPermissionProvider::class.java
        )
        // Returns false when no provider is registered, so a permission is never reported as held
        // without a checker.
        return checker != null && checker.hasPermissions(
            DownloadGlobals.getAppContext(),
            mutableListOf(permission)
        )
    }

    interface PermissionCallback {
        fun onGranted()
        fun onDenied(tag: String?)
    }
}
