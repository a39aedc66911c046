/*
 * Checks and requests Android runtime permissions for the SDK. When the runtime flag is on, this
 * goes through the PermissionRequester service, and otherwise through the platform APIs. On the
 * platform path, requestPermission stores a PermissionResultCallback in the shared
 * PermissionRequestHelper. The host must later pass the activity's result to
 * onRequestPermissionsResult, which reads that stored callback, so that method only reports
 * something after a platform request. The runtime path leaves the helper untouched.
 */
package ad.provider.impl

import ad.download.settings.SdkLogger
import builtin.PermissionRequestHelper
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import permission.PermissionRequester
import provider.AdPermissionProvider
import delegate.PermissionCallback
import service.locator.Services
import java.util.ArrayList

/**
 * 权限处理能力的提供者
 * 主要包括权限的检查和请求
 * 支持使用Runtime提供的权限申请的能力
 */
class AdPermissionProviderImpl(runtimeEnabled: Boolean) : AdPermissionProvider {

    /**
     * This is fixed at true, so the platform checks and request below are the branches that run.
     */
    val initialized = true

    val permissionHelper: PermissionRequestHelper = PermissionRequestHelper()

    val mRuntimeEnabled = runtimeEnabled

    /**
     * 申请权限的结果回调
     */
    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: ArrayList<String>,
        grantResults: IntArray
    ) {
        if (initialized) {
            val permissionArray = permissions.toTypedArray()
            val helper = permissionHelper
            // Only the first grant result is examined: for two permissions with results [GRANTED,
            // DENIED] the callback reports granted.
            if (grantResults.size > 0) {
                val resultCallback = helper.resultCallback
                // No stored callback, as when the request went through the runtime service, means
                // the result is dropped.
                if (resultCallback != null) {
                    val result = grantResults[0]
                    if (result == PackageManager.PERMISSION_DENIED) {
                        resultCallback.onDenied(permissionArray[0])
                    } else if (result == PackageManager.PERMISSION_GRANTED) {
                        resultCallback.onGranted()
                    }
                }
            }
        } else {
            SdkLogger.reportError(
                "AdPermissionProviderImpl",
                "onRequestPermissionsResult",
                "使用初始化注入的能力,暴露SDK内部Activity的onRequestPermissionsResult回调"
            )
            throw NullPointerException()
        }
    }

    /**
     * 检查是否具有权限
     * 存在：已经拥有，不需要申请
     * 不存在：尚未拥有，需要执行申请
     */
    override fun hasPermissions(context: Context, permissions: MutableList<String>): Boolean {
        if (mRuntimeEnabled) {
            SdkLogger.reportError(
                "AdPermissionProviderImpl",
                "hasPermissions",
                "采用Runtime的能力,检查是否具有某个权限"
            )
            val permissionProvider =
                Services.ServiceLookup.resolve(PermissionRequester::class.java)
            if (permissionProvider != null) {
                return permissionProvider.checkPermissions(context, permissions)
            }
            // A missing PermissionRequester is treated as not having the permissions.
            return false
        } else {
            SdkLogger.reportError(
                "AdPermissionProviderImpl",
                "hasPermissions",
                "未开启Runtime能力,使用初始化注入能力检查权限"
            )
            // This starts true and any single missing grant turns it false, so an empty list
            // returns true and [CAMERA granted, STORAGE denied] returns false.
            var hasPermission = true
            for (permission in permissions) {
                if (initialized) {
                    if (!(context != null &&
                                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
                    ) {
                        hasPermission = false
                    }
                } else {
                    throw NullPointerException()
                }
            }
            return hasPermission
        }
    }

    /**
     * 请求权限,过程中出现异常时返回false
     */
    override fun requestPermission(
        activity: Activity, permissions: ArrayList<String>,
        callback: PermissionCallback
    ):
            Boolean {
        try {
            if (mRuntimeEnabled) {
                SdkLogger.reportError(
                    "AdPermissionProviderImpl",
                    "hasPermissions",
                    "采用Runtime的能力,请求权限"
                )
                val permissionProvider =
                    Services.ServiceLookup.resolve(PermissionRequester::class.java)
                // With no PermissionRequester registered, nothing is requested and the callback is
                // not invoked, and the method still returns true.
                if (permissionProvider != null) {
                    permissionProvider.requestPermissions(activity, permissions, callback)
                }
            } else {
                SdkLogger.reportError(
                    "AdPermissionProviderImpl",
                    "requestPermission",
                    "未采用Runtime的能力,依然使用初始化注入的能力请求权限"
                )
                if (!initialized) {
                    SdkLogger.reportError(
                        "AdPermissionProviderImpl",
                        "requestPermission",
                        "使用初始化注入的权限申请能力申请权限"
                    )
                    throw NullPointerException()
                } else {
                    SdkLogger.reportError(
                        "AdPermissionProviderImpl",
                        "requestPermission",
                        "初始化未注入权限申请能力,采用SDK内置的默认能力申请权限"
                    )
                    val helper = permissionHelper
                    val permissionArray = permissions.toTypedArray()
                    // The callback must be stored before the request so that
                    // onRequestPermissionsResult can find it; a later request replaces any earlier
                    // stored callback.
                    helper.resultCallback = PermissionResultCallback(callback, permissions)
                    // The request code is fixed at 1 and is not checked when the result comes
                    // back.
                    activity.requestPermissions(permissionArray, 1)

                }
            }
        } catch (ex: Exception) {
            SdkLogger.logError(
                "AdPermissionProviderImpl",
                "requestPermission",
                "申请权限过程中抛出异常,返回错误的结果"
            )
            // Any exception, including one from the platform request, is logged and turned into
            // false.
            return false;
        }
        return true;
    }

}
