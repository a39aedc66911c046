/*
 * Deletes the file shown on the details page, then removes its history row and notifies the
 * fragment. The disk delete runs through the view model's execute, and only its onSuccess removes
 * the row and calls onItemDeleted.
 */
package com.image.processing.module.image_processing_history

import com.image.processing.data.bean.ImageProcessingHistoryTable
import java.io.File
import java.io.IOException
import org.litepal.LitePal
import toast.ToastHelper

class DeleteFileLauncher(
    private val fragment: ImageProcessingHistoryDetailsFragment,
    private val file: File
) : () -> Unit {
    override fun invoke() {
        val task = fragment.viewModel.execute {
            // A file that is already gone counts as deleted, so only a failed delete throws.
            if (file.exists() && !file.delete()) throw IOException("Could not delete ${file.path}")
        }
        task.onSuccess {
            LitePal
                .where(
                    "timestamp = ?",
                    fragment.viewModel.photoAlbum[fragment.binding.viewPager2.currentItem].timestamp.toString()
                )
                .findFirst(ImageProcessingHistoryTable::class.java).delete()
            fragment.onItemDeleted()
        }
        task.onError {
            ToastHelper.showToast(fragment, "删除失败")
        }
    }
}
