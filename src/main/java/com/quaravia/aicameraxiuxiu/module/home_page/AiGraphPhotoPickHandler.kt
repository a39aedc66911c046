/*
 * Passes the picked photo to AiTextGeneratedGraphFragment. WriteStoragePermissionRequester uses it
 * as the photo selector's callback.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment
import com.image.processing.util.PhotoSelectorUtil.PhotoSelectorResult

class AiGraphPhotoPickHandler(private val fragment: PhotoAlbumListFragment) : (List<PhotoSelectorResult>) -> Unit {
    override fun invoke(results: List<PhotoSelectorResult>) {
        // Reads only the first result, so the list must not be empty, and uses compressPath unless
        // it is null.
        AiTextGeneratedGraphFragment.Launcher.start(fragment.requireActivity(), results[0].compressPath ?: results[0].originalPath)
    }
}
