package com.quaravia.aicameraxiuxiu.util

import android.Manifest
import androidx.fragment.app.Fragment
import com.welsalia.permission.b_2
import xa.f_2
import xa.n_2

class PermissionRequester : f_2 {
    /**
     * 请求权限
     */
    override fun a(
        fragment: Fragment?,
        permissions: Array<String>?,
        callback: n_2?
    ) {
        // The explanation text is chosen by whether exactly one permission, CAMERA, was asked for.
        // A null array throws here.
        val requestContent = if (permissions!!.size == 1 && permissions[0] == Manifest.permission.CAMERA) {
            "摄像头权限:用于拍摄图片 \n无权限则无法正常使用此功能"
        } else {
            "文件读写权限:用于读取手机中的图片  \n无权限则无法正常使用此功能"
        }
        // With a null fragment nothing is requested and callback is never invoked.
        if (fragment != null) {
            // The first lambda reports false and the last reports true, both with the original
            // permissions array.
            b_2.b(
                fragment,
                listOf(Manifest.permission.CAMERA),
                requestContent,
                "未获得权限,无法继续",
                { callback?.a(false, permissions) },
                NotGrantedLambda,
                { callback?.a(true, permissions) }
            )
        }
    }

    override fun b() {
        // do nothing...
    }
}
