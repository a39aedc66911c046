/*
 * Runs as a no-argument callback that deletes the given file through the fragment's view model,
 * then calls the fragment's success or failure handler.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import java.io.File

class CacheFileLauncher(
    private val fragment: PhotoFlowFragment,
    private val file: File
) : () -> Unit {
    override fun invoke() {
        // The success and error handlers attach to the task that `execute` returns, so the
        // fragment reacts only after the delete settles.
        val deleteTask = fragment.viewModel.execute { deleteFile(file) }
        deleteTask.onSuccess { fragment.DeletePhotoCoroutine() }
        deleteTask.onError { fragment.DeletePhotoFailureLogger(it) }
    }
}
