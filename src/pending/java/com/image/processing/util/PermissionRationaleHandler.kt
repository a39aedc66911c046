package com.image.processing.util

import android.Manifest
import androidx.fragment.app.Fragment
import com.welsalia.permission.PermissionRequester
import selector.ApplyFilterCoroutine
import selector.PermissionRationale

class PermissionRationaleHandler : PermissionRationale {

    override fun showRationale(
        fragment: Fragment?,
        permissions: Array<out String>?,
        callback: ApplyFilterCoroutine?,
    ) {
        // permissions must be non-null. The camera text is used only when CAMERA is the single
        // requested permission; any other set gets the file read/write text.
        val message =
            if (permissions!!.size == 1 && permissions[0] == Manifest.permission.CAMERA) {
                "摄像头权限:用于拍摄图片 \n" +
                        "无权限则无法正常使用此功能"
            } else {
                "文件读写权限:用于读取手机中的图片  \n" +
                        "无权限则无法正常使用此功能"
            }
        // With a null fragment nothing is requested and callback is never invoked.
        fragment?.let {
            PermissionRequester.requestPermissionsFromFragment(
                fragment = fragment,
                permissions = listOf(
                    Manifest.permission.CAMERA,
                ),
                rationale = message,
                deniedMessage = "未获得权限,无法继续",
                onDenied = {
                    callback?.onPermissionResult(false, permissions)
                },
                shouldShowRationale = { false },
                onGranted = {
                    callback?.onPermissionResult(true, permissions)
                }
            )
        }
    }

    override fun onDismiss() {
    }
}
