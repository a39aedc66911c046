package com.image.processing

import androidx.fragment.app.FragmentActivity
import com.welsalia.base.util.ActivityIntentBuilder
import com.image.processing.data.bean.ImageBean
import com.image.processing.module.image_segmentation.PartitionFragment
import com.image.processing.util.PhotoSelectorUtil.PhotoSelectorResult

class PartitionLauncher(
    private val fragmentActivity: FragmentActivity,
    private val saveStatus: Boolean?
) : (List<PhotoSelectorResult>) -> Unit {
    override fun invoke(
        imageSelectorList: List<PhotoSelectorResult>
    ) {
        // Every selected photo becomes an ImageBean from its compressed path (or, without
        // compression, its own path), in selection order. An empty selection yields an empty list.
        val imageList = imageSelectorList.map {
            ImageBean(
                it.compressPath ?: it.originalPath
            )
        }
        ActivityIntentBuilder(fragmentActivity)
            .apply {
                // The same extra key as EditPuzzleLauncher carries the image list.
                putExtra("INTENT_PUZZLE_IMAGEBEAN_LIST", imageList)
                putExtra("save_status", saveStatus)
            }
            .startFragment(PartitionFragment::class.java)
    }
}
