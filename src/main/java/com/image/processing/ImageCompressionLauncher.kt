/*
 * Turns a photo-picker result into a launch of the image-compression fragment, passing the first
 * picked image's path and the caller's save flag as extras.
 */
package com.image.processing

import androidx.fragment.app.FragmentActivity
import com.welsalia.base.util.ActivityIntentBuilder
import com.image.processing.module.image_compression.ImageCompressionFragment
import com.image.processing.util.PhotoSelectorUtil.PhotoSelectorResult

/**
 * Can be passed straight to the picker as its callback, since it is a function from the result
 * list to Unit.
 */
class ImageCompressionLauncher(
    private val fragmentActivity: FragmentActivity,
    private val saveStatus: Boolean?
) : (List<PhotoSelectorResult>) -> Unit {
    /**
     * Only the first result is read; an empty list throws before anything is launched.
     */
    override fun invoke(results: List<PhotoSelectorResult>) {
        ActivityIntentBuilder(fragmentActivity)
            .apply {
                // without compression the picked file itself is used
                putExtra("img_path", results[0].compressPath ?: results[0].originalPath)
                putExtra("save_status", saveStatus)
            }
            .startFragment(ImageCompressionFragment::class.java)
    }
}
