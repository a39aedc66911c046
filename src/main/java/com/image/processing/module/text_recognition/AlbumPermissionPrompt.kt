package com.image.processing.module.text_recognition

import toast.ToastHelper

/** Told when the storage permission for the album was refused. */
class AlbumPermissionPrompt(private val fragment: ExtractionFragment) : () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(fragment, "请先授予存储权限")
    }
}
