/*
 * Shows a toast telling the user the feature won't work until the permission is enabled manually.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import toast.ToastHelper

/**
 * 权限被拒绝提示
 */
class PermissionDeniedLambda(val fragment: AiTextGeneratedGraphDetailsFragment): () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(
            fragment, "拒绝将无法正常使用该功能,需要手动开启"
        )
    }
}
