package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import java.io.File

class CacheFileLauncher(
    private val fragment: PhotoFlowFragment,
    private val file: File
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Deletion runs in the background. Success and failure are each passed back to the
        // fragment through a separate callback.
        val deleteTask = fragment.viewModel.execute(DeleteFileCoroutine(file, null))
        deleteTask.onSuccess(DeletePhotoCoroutine(fragment, null))
        deleteTask.onError(DeletePhotoFailureLogger(fragment, null))
    }
}
