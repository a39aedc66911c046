package com.quaravia.aicameraxiuxiu.module.home_page

import toast.ToastUtil

/**
 * A stateless singleton, so one instance serves wherever a no-argument callback is expected.
 */
object LoginPromptAction: () -> Unit {
    override fun invoke() {
        ToastUtil.show("请先完成身份认证才可以正常使用!")
    }
}
