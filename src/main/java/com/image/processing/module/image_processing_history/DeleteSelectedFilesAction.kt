package com.image.processing.module.image_processing_history

import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class DeleteSelectedFilesAction(
    private val fragment: ImageProcessingHistoryListFragment
) : suspend (CoroutineScope) -> List<List<List<Unit>?>> {
    /**
     * Only selected items whose file still exists lose both the file and the record. A group with
     * a null itemList yields null.
     */
    override suspend fun invoke(scope: CoroutineScope): List<List<List<Unit>?>> {
        return fragment.viewModel.dataList.map { _ ->
            fragment.viewModel.dataList.map { layout1 ->
                layout1.itemList?.map { it1 ->
                    if (it1.select.get()) {
                        val file = File(it1.filePath)
                        if (file.exists()) {
                            file.delete()
                            // The record delete runs whatever file.delete() returned.
                            it1.delete()
                        }
                    }
                }
            }
        }
    }
}
