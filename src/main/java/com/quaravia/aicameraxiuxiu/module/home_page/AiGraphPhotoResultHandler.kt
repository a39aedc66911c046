/*
 * Opens AiTextGeneratedGraphFragment with the picked photo, like AiGraphPhotoPickHandler.
 * FirstRunFeature2Gate hands it to the photo selector on the first-use path.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment
import com.image.processing.util.PhotoSelectorUtil.PhotoSelectorResult

class AiGraphPhotoResultHandler(private val fragment: PhotoAlbumListFragment) : (List<PhotoSelectorResult>) -> Unit {
    override fun invoke(results: List<PhotoSelectorResult>) {
        // Only results[0] is used, and a null compressPath falls back to originalPath.
        AiTextGeneratedGraphFragment.Launcher.start(fragment.requireActivity(), results[0].compressPath ?: results[0].originalPath)
    }
}
