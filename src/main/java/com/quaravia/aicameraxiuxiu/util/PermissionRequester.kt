/*
 * Connects the picture selector's permission hooks to the permission helper's Fragment extension.
 * requestPermission picks an explanatory message from the requested permissions, forwards the
 * request and reports back to the picker's listener with the same array. hasPermissions answers
 * with the picker's own PermissionChecker.
 */
package com.quaravia.aicameraxiuxiu.util

import android.Manifest
import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.welsalia.permission.PermissionRequester.requestPermissions

class PermissionRequester : OnPermissionsInterceptListener {
    /**
     * 请求权限
     */
    override fun requestPermission(
        fragment: Fragment?,
        permissions: Array<String>?,
        callback: OnRequestPermissionListener?
    ) {
        // The camera message is used only when exactly one permission, CAMERA, is requested; for
        // example, [CAMERA, READ_EXTERNAL_STORAGE] gets the file message. A null permissions array
        // throws here.
        val requestContent = if (permissions!!.size == 1 && permissions[0] == Manifest.permission.CAMERA) {
            "摄像头权限:用于拍摄图片 \n无权限则无法正常使用此功能"
        } else {
            "文件读写权限:用于读取手机中的图片  \n无权限则无法正常使用此功能"
        }
        // With a null fragment nothing is requested and the callback is never invoked.
        if (fragment != null) {
            // The first lambda reports false to the listener and the last reports true, both with
            // the original array; requestPermissions decides which one runs.
            fragment.requestPermissions(
                permissions.toList(),
                requestContent,
                "未获得权限,无法继续",
                { callback?.onCall(permissions, false) },
                NotGrantedLambda,
                { callback?.onCall(permissions, true) }
            )
        }
    }

    // The picker asks this before requesting; it is answered as the picker itself would.
    override fun hasPermissions(fragment: Fragment?, permissions: Array<String>?): Boolean =
        PermissionChecker.isCheckSelfPermission(fragment?.context, permissions)
}
