/*
 * Success handler that ignores its scope and the result list and asks the fragment's view model to
 * load again.
 */
package com.image.processing.module.image_processing_history

import kotlinx.coroutines.CoroutineScope

internal class RefreshListAction(
    private val fragment: ImageProcessingHistoryListFragment
) : suspend (CoroutineScope, List<List<List<Unit>?>>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, t: List<List<List<Unit>?>>) {
        fragment.viewModel.startLoad()
    }
}
