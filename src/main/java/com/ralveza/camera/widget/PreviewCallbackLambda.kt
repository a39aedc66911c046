/*
 * Zero-argument function that calls setupPermissionViews on the preview when invoked.
 */
package com.ralveza.camera.widget

internal class PreviewCallbackLambda(private val preview: Preview) : () -> Unit {
    override fun invoke() {
        preview.setupPermissionViews()
    }
}
