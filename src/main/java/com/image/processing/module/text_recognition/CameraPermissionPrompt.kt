/*
 * Shows a toast on the extraction fragment asking the user to grant camera permission first.
 */
package com.image.processing.module.text_recognition

import toast.ToastHelper

class CameraPermissionPrompt(private val fragment: ExtractionFragment) : () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(fragment, "请先授予相机权限")
    }
}
