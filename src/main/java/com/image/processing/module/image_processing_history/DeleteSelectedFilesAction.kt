package com.image.processing.module.image_processing_history

import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class DeleteSelectedFilesAction(
    private val fragment: ImageProcessingHistoryListFragment
) : suspend (CoroutineScope) -> List<List<List<Unit>?>> {
    /**
     * Selected items lose their file, if it still exists, and their record. A group with a null
     * itemList yields null.
     */
    override suspend fun invoke(scope: CoroutineScope): List<List<List<Unit>?>> {
        return fragment.viewModel.dataList.map { _ ->
            fragment.viewModel.dataList.map { group ->
                group.itemList?.map { item ->
                    if (item.select.get()) {
                        val file = File(item.filePath)
                        if (file.exists()) {
                            file.delete()
                        }
                        // The record delete runs whatever file.delete() returned.
                        item.delete()
                    }
                }
            }
        }
    }
}
