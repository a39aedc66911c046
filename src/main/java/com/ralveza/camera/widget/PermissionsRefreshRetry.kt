/*
 * Calling it re-runs setupPermissionViews on the Preview it was built with.
 */
package com.ralveza.camera.widget

internal class PermissionsRefreshRetry(
    private val preview: Preview
) : (() -> Unit) {

    override operator fun invoke() = preview.setupPermissionViews()
}
