package com.image.processing.module.image_segmentation

import android.os.Environment
import com.welsalia.base.util.ImageSaver
import kotlinx.coroutines.CoroutineScope

// Suspend block that writes every non-null result bitmap to the system pictures directory.
fun PartitionPreviewFragment.saveBitmapsToPictures(): suspend CoroutineScope.() -> Unit = {

    viewModel.resultBitmaps.value?.forEach {
        // Null entries are skipped, and nothing is written when the bitmap list itself is null;
        // each file is named by the current epoch milliseconds.
        it?.let {
            ImageSaver.saveImage(
                it,
                requireContext(),
                Environment.DIRECTORY_PICTURES,
                System.currentTimeMillis().toString()
            )
        }
    }
}
