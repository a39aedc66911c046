package com.quaravia.aicameraxiuxiu.util

import androidx.fragment.app.FragmentActivity
import toast.ToastHelper

/**
 * The login and VIP gate of the paid features: callback(true) only for a logged-in VIP user.
 * No login or purchase service is in this build, so both flags stay false unless a caller (a
 * test) sets them.
 */
object CheckLoginAndVip {
    var isLogin = false
    var isVip = false

    fun check(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        when {
            !isLogin -> ToastHelper.showToast(activity, "请先登录")
            !isVip -> ToastHelper.showToast(activity, "请先开通会员")
        }
        callback(isLogin && isVip)
    }
}
