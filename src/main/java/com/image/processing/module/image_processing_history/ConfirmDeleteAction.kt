/*
 * Callback that runs the deletion of selected files through the fragment's view model and
 * registers a list reload as its success handler.
 */
package com.image.processing.module.image_processing_history

internal class ConfirmDeleteAction(
    private val fragment: ImageProcessingHistoryListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.execute(DeleteSelectedFilesAction(fragment))
            .onSuccess(RefreshListAction(fragment))
    }
}
