package com.image.processing.module.image_processing_history

import com.welsalia.base.coroutine.CoroutineTask

internal class ConfirmDeleteAction(
    private val fragment: ImageProcessingHistoryListFragment
) : () -> Unit {

    /**
     * Deletion runs as a view model task. The list reloads only on success.
     */
    override fun invoke() {
        CoroutineTask.onSuccess(
            fragment.viewModel.execute(DeleteSelectedFilesAction(fragment)),
            RefreshListAction(fragment)
        )
    }
}
