/*
 * Callback that shows a toast telling the user to complete identity verification first.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.rainy.utils.ContextHolder
import toast.ToastHelper

object LoginPromptAction: () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(ContextHolder.context, "请先完成身份认证才可以正常使用!")
    }
}
