/*
 * Permission callback used by the single-permission Activity request. Both outcomes first dismiss
 * and clear the shared explanation dialog, then report success, failure or permanent denial.
 */
package com.welsalia.permission

import androidx.fragment.app.FragmentActivity
import permissions.ActivityStarter
import permissions.PermissionCallback
import permissions.ResultListener
import toast.ToastHelper

class PermissionResultCallback(
    private val onFail: (() -> Unit)? = null,
    private val activity: FragmentActivity,
    private val denyMessage: String,
    private val onSuccess: () -> Unit,
    private val canOpenSettings: (() -> Boolean)? = null
) : PermissionCallback {

    override fun onGranted(permissions: java.util.ArrayList<String>, isAllGranted: Boolean) {
        PermissionRequester.currentDialog?.dismissAllowingStateLoss()
        PermissionRequester.currentDialog = null

        // A grant that misses any permission counts as failure: onFail runs, then the deny toast,
        // and onSuccess is skipped.
        if (!isAllGranted) {
            onFail?.invoke()
            ToastHelper.showToast(activity, denyMessage)
            return
        }

        onSuccess()
    }

    override fun onDenied(permissions: java.util.ArrayList<String>, isNeverAskAgain: Boolean) {
        PermissionRequester.currentDialog?.dismissAllowingStateLoss()
        PermissionRequester.currentDialog = null

        // With canOpenSettings left null, as requestPermission leaves it, a permanent denial ends
        // silently once the dialog is dismissed.
        if (isNeverAskAgain) {
            // 只有canOpenSettings返回false时才提示并转跳设置界面
            if (canOpenSettings != null && !canOpenSettings()) {
                ToastHelper.showToast(activity, "被永久拒绝授权，请手动授予权限")
                // Opens the permission screen for the denied permissions under request code 1025.
                ActivityStarter.startActivityForResult(
                    activity, ResultListener.createPermissionIntent(activity, permissions),
                    1025
                )
            }
        } else {
            onFail?.invoke()
            ToastHelper.showToast(activity, denyMessage)
        }
    }
}
