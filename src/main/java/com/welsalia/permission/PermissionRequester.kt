/*
 * Wraps the library's permission request in one flow for activities and fragments. If a requested
 * permission is still missing, an explanation dialog is shown at the top of the screen and the
 * request is started. The request's callback dismisses that dialog before reporting success or
 * failure. The dialog lives in the shared currentDialog field, which holds one dialog at a time
 * and is cleared by each callback here. Denials toast the given message. A permanent denial opens
 * a settings or permission screen only when canOpenSettings is supplied and returns false.
 */
package com.welsalia.permission

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.ChannelHelper
import com.rainy.dialog.CommonDialog
import com.rainy.dialog.commonDialog
import permissions.ActivityStarter
import permissions.AppLinkDispatcher
import permissions.AppSettingsHelper
import permissions.PermissionCallback
import permissions.PermissionRequest
import permissions.ResultListener
import toast.ToastHelper

object PermissionRequester {

    /**
     * Written each time a dialog is shown here, and nulled by the request callbacks right after
     * they dismiss it.
     */
    var currentDialog: CommonDialog? = null

    /**
     * Activity请求权限，统一样式
     *
     * @param permission 请求的权限
     * @param description 权限说明
     * @param failMsg 拒绝权限提示文字
     * @param success 权限获取成功的回调
     */
    fun FragmentActivity.requestPermission(
        permission: String,
        description: String,
        failMsg: String,
        success: () -> Unit
    ) {
        // 处理权限弹窗，弹出提示框 start
        val permissions = listOf(permission)
        // The dialog appears only if the permission is not yet granted; the request below runs in
        // either case.
        showPermissionDialog(
            fragmentActivity = this,
            permissions,
            description
        )
        // 处理权限弹窗，弹出提示框 end

        // 请求权限回调
        val permissionRequest = PermissionRequest(this)
        // Adds the permission only when the request does not already list it, so it is asked for
        // once.
        if (!ResultListener.containsPermission(permissionRequest.permissions, permission))
            permissionRequest.permissions.add(permission)
        // No onFail or canOpenSettings is passed, so a plain denial only toasts failMsg, and a
        // permanent denial does nothing beyond dismissing the dialog.
        permissionRequest.request(
            PermissionResultCallback(
                activity = this,
                denyMessage = failMsg,
                onSuccess = success
            )
        )
    }

    /**
     * Fragment请求权限，统一样式
     *
     * @param permissions 权限清单
     * @param description 权限说明
     * @param failMsg 拒绝权限提示文字
     * @param onFail 拒绝权限后的回调
     * @param canOpenSettings 永久拒绝权限后调用，返回false时提示并打开设置
     * @param success 权限获取成功的回调
     */
    fun Fragment.requestPermissions(
        permissions: List<String>,
        description: String,
        failMsg: String,
        onFail: (() -> Unit)? = null,
        canOpenSettings: (() -> Boolean)? = null,
        success: () -> Unit
    ) {
        // 显示权限弹窗，校验是否已经取得权限了没有，有则不弹窗
        AppLinkDispatcher.hasPermissions(requireContext(), permissions).apply {
            // Only when permissions are missing is the event logged and the dialog built. It looks
            // the same as in showPermissionDialog, but it is built from the fragment's context and
            // shown on the fragment.
            if(!this){
                // 处理权限弹窗，弹出提示框 start
                ChannelHelper.logEvent(
                    ChannelHelper.permissionEvent
                )
                commonDialog {
                    setGravity(Gravity.TOP)
                    // Outside taps do not cancel it and the back handler is empty; the request
                    // callbacks are what dismiss it.
                    isCancelOutside = false
                    setWidthScale(0.9f)
                    // requireContext throws IllegalStateException if the fragment is not attached.
                    contentView = TextView(this@requestPermissions.requireContext()).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        setBackgroundColor(Color.WHITE)
                        setPadding(60, 60, 60, 60)
                        text = description
                        setTextColor(Color.BLACK)
                        textSize = 16F
                    }
                    onBackListener = {}
                }.also { currentDialog = it }.show(this@requestPermissions)
                // 处理权限弹窗，弹出提示框 end
            }
        }

        // 请求权限回调
        val permissionRequest = PermissionRequest(activity)
        permissionRequest.addPermissions(permissions)
        // The outcome handling mirrors PermissionResultCallback, but toasts through the fragment
        // and can fall back to the app settings page.
        permissionRequest.request(
            object : PermissionCallback {

                // Dismisses and forgets the dialog before anything else, so it is gone whatever
                // the outcome.
                override fun onGranted(
                    permissions: java.util.ArrayList<String>,
                    isAllGranted: Boolean
                ) {
                    currentDialog?.dismissAllowingStateLoss()
                    currentDialog = null

                    // isAllGranted false means some permission was refused: onFail runs, failMsg
                    // is toasted and success is skipped.
                    if (!isAllGranted) {
                        onFail?.invoke()
                        ToastHelper.showToast(this@requestPermissions, failMsg)
                        return
                    }

                    success()
                }

                override fun onDenied(
                    permissions: java.util.ArrayList<String>,
                    isNeverAskAgain: Boolean
                ) {
                    currentDialog?.dismissAllowingStateLoss()
                    currentDialog = null

                    // With canOpenSettings null, or returning true, a permanent denial ends here
                    // with no toast.
                    if (isNeverAskAgain) {
                        // 只有canOpenSettings返回false时才提示并转跳设置界面
                        if (canOpenSettings != null && !canOpenSettings.invoke()) {
                            // The toast comes before navigating; if the fragment has lost its
                            // activity by now, the method returns after the toast.
                            ToastHelper.showToast(this@requestPermissions, "被永久拒绝授权，请手动授予权限")
                            // 权限被拒绝，转跳权限申请界面
                            val activity = this@requestPermissions.activity ?: return
                            // An empty denied list opens the app settings page. Otherwise the
                            // permission screen for those permissions is started for result from
                            // the fragment under request code 1025.
                            if (permissions.isEmpty()) {
                                ActivityStarter.startActivity(
                                    this@requestPermissions,
                                    AppSettingsHelper.createSettingsIntent(activity)
                                )
                            } else {
                                ActivityStarter.startActivityForResult(
                                    this@requestPermissions,
                                    ResultListener.createPermissionIntent(
                                        activity,
                                        permissions
                                    ),
                                    1025
                                )
                            }
                        }
                    } else {
                        onFail?.invoke()
                        ToastHelper.showToast(this@requestPermissions, failMsg)
                    }
                }
            }
        )
    }


    /**
     * Activity请求权限，统一样式
     *
     * @param permissions 权限清单
     * @param description 权限说明
     * @param failMsg 拒绝权限提示文字
     * @param onFail 拒绝权限后的回调
     * @param canOpenSettings 永久拒绝权限后调用，返回false时提示并打开设置
     * @param success 权限获取成功的回调
     */
    fun FragmentActivity.requestPermissionsFromActivity(
        permissions: List<String>, description: String, failMsg: String,
        onFail: (() -> Unit)? = null,
        canOpenSettings: (() -> Boolean)? = null,
        success: () -> Unit
    ) {
        // 处理权限弹窗，弹出提示框 start
        showPermissionDialog(this, permissions, description)
        // 处理权限弹窗，弹出提示框 end

        // 请求权限回调
        val permissionRequest = PermissionRequest(this)
        // Unlike requestPermission, the whole list is added without a duplicate check.
        permissionRequest.addPermissions(permissions)
        // Same outcome handling as the fragment version, except that a permanent denial always
        // opens the permission screen and never the plain settings page.
        permissionRequest.request(
            object : PermissionCallback {

                override fun onGranted(
                    permissions: java.util.ArrayList<String>,
                    isAllGranted: Boolean
                ) {

                    currentDialog?.dismissAllowingStateLoss()
                    currentDialog = null

                    if (!isAllGranted) {
                        onFail?.invoke()
                        ToastHelper.showToast(this@requestPermissionsFromActivity, failMsg)
                        return
                    }
                    success()

                }

                override fun onDenied(
                    permissions: java.util.ArrayList<String>,
                    isNeverAskAgain: Boolean
                ) {
                    currentDialog?.dismissAllowingStateLoss()
                    currentDialog = null

                    if (isNeverAskAgain) {
                        // 只有canOpenSettings返回false时才提示并转跳设置界面
                        if (canOpenSettings != null && !canOpenSettings.invoke()) {
                            // The permission screen is opened for the denied permissions with
                            // request code 1025, even if that list is empty.
                            ToastHelper.showToast(this@requestPermissionsFromActivity, "被永久拒绝授权，请手动授予权限")
                            // 权限被拒绝，转跳权限申请界面
                            ActivityStarter.startActivityForResult(
                                this@requestPermissionsFromActivity,
                                ResultListener.createPermissionIntent(this@requestPermissionsFromActivity, permissions),
                                1025
                            )
                        }
                    } else {
                        // Ordinary denial: onFail runs first, then failMsg is toasted against the
                        // activity.
                        onFail?.invoke()
                        ToastHelper.showToast(this@requestPermissionsFromActivity, failMsg)
                    }
                }
            }
        )
    }

    /**
     * BaseVMFragment请求权限，统一样式
     *
     * @param permissions 权限清单
     * @param desc 权限说明
     * @param denyMessage 拒绝权限提示文字
     * @param onFail 拒绝权限后的回调
     * @param onSuccess 权限获取成功的回调
     */
    fun BaseVMFragment<*, *>.requestPermissionsForVM(
        permissions: List<String>,
        desc: String,
        denyMessage: String,
        onFail: (() -> Unit)? = null,
        onSuccess: () -> Unit
    ) {
        // canOpenSettings is not forwarded, so through this entry point a permanent denial only
        // dismisses the dialog.
        requestPermissions(
            permissions = permissions,
            description = desc,
            failMsg = denyMessage,
            onFail = onFail,
            success = onSuccess
        )
    }


    /**
     * Activity的权限提示弹窗
     *
     * @param fragmentActivity 显示弹窗的Activity
     * @param permissions 权限清单
     * @param description 权限说明
     */
    fun showPermissionDialog(
        fragmentActivity: FragmentActivity,
        permissions: List<String>,
        description: String
    ) {
        // 显示权限弹窗，校验是否已经取得权限了没有，有则不弹窗
        AppLinkDispatcher.hasPermissions(fragmentActivity, permissions).apply {
            // Nothing is logged or shown when hasPermissions reports the permissions held, and
            // currentDialog then keeps its earlier value.
            if (this) return
            ChannelHelper.logEvent(
                ChannelHelper.permissionEvent
            )
            // The dialog is top-aligned with its width scaled by 0.9: a white box with 60 px
            // padding and the description in black 16 sp text.
            commonDialog {
                setGravity(Gravity.TOP)
                isCancelOutside = false
                setWidthScale(0.9f)
                contentView = TextView(fragmentActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundColor(Color.WHITE)
                    setPadding(60, 60, 60, 60)
                    text = description
                    setTextColor(Color.BLACK)
                    textSize = 16F
                }
                onBackListener = {}
            }.also { currentDialog = it }.show(fragmentActivity)
        }
    }
}
