/*
 * Turns the platform permission outcome stored in PermissionRequestHelper into a
 * PermissionCallback result. A grant reports true with an empty list of missing permissions. A
 * denial reports false with every requested permission, whichever single name is passed in.
 */
package ad.provider.impl

import permission.PermissionRequester
import delegate.PermissionCallback
import callback.PermissionRequestCallback
import java.util.ArrayList

/**
 * SDK内部权限申请完成后,回调结果监听
 */
class PermissionResultCallback(
    permissionCallback: PermissionCallback,
    permissions: ArrayList<String>
) : PermissionRequestCallback {

    val callback: PermissionRequester.ResultListener = permissionCallback

    val permissions: List<String> = permissions

    /**
     * 授权成功回调
     */
    override fun onGranted() {
        var noPermissionList = ArrayList<String>()
        (callback as PermissionCallback).onPermissionResult(true, noPermissionList)
    }

    /**
     * 授权失败回调
     */
    override fun onDenied(event: String?) {
        (callback as PermissionCallback).onPermissionResult(false, permissions)
    }

}
