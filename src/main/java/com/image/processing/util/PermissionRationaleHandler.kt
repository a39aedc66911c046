/*
 * Lets the image picker route its permission checks and requests through a fragment-based
 * requester. requestPermission picks a rationale text and passes it, with the permission list, to
 * the fragment's requestPermissions. The text is the camera one only when the sole permission
 * asked for is the camera, and the file read/write one otherwise. The outcome goes back to the
 * picker's callback as true or false, and hasPermissions answers the picker's pre-check.
 */
package com.image.processing.util

import android.Manifest
import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.welsalia.permission.PermissionRequester.requestPermissions

class PermissionRationaleHandler : OnPermissionsInterceptListener {

    override fun requestPermission(
        fragment: Fragment?,
        permissions: Array<String>?,
        callback: OnRequestPermissionListener?,
    ) {
        // permissions!! throws on a null array, and an array holding the camera plus anything else
        // gets the file text.
        val message =
            if (permissions!!.size == 1 && permissions[0] == Manifest.permission.CAMERA) {
                "摄像头权限:用于拍摄图片 \n" +
                        "无权限则无法正常使用此功能"
            } else {
                "文件读写权限:用于读取手机中的图片  \n" +
                        "无权限则无法正常使用此功能"
            }
        // With a null fragment nothing is requested and the callback never fires.
        fragment?.let {
            // the permissions the picker asked for (not always the camera)
            fragment.requestPermissions(
                permissions = permissions.toList(),
                description = message,
                failMsg = "未获得权限,无法继续",
                onFail = {
                    callback?.onCall(permissions, false)
                },
                canOpenSettings = { false },
                success = {
                    callback?.onCall(permissions, true)
                }
            )
        }
    }

    // The picker asks this before requesting; it is answered as the picker itself would.
    override fun hasPermissions(fragment: Fragment?, permissions: Array<String>?): Boolean =
        PermissionChecker.isCheckSelfPermission(fragment?.context, permissions)
}
