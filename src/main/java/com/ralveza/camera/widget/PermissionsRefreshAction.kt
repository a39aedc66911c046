/*
 * Invoking this object re-runs setupPermissionViews on the Preview it wraps.
 */
package com.ralveza.camera.widget

internal class PermissionsRefreshAction(
    private val preview: Preview
) : (() -> Unit) {

    override operator fun invoke() = preview.setupPermissionViews()
}
