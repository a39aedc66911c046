package com.quaravia.aicameraxiuxiu.module.home_page

import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment
import com.quaravia.aicameraxiuxiu.util.PhotoSelectorUtil.PhotoSelectorResult

class AiGraphPhotoPickHandler(private val fragment: PhotoAlbumListFragment) : (List<PhotoSelectorResult>) -> Unit {
    override fun invoke(results: List<PhotoSelectorResult>) {
        // Uses the first result's compressed path; expects at least one result, since selectMaxNum
        // is 1.
        AiTextGeneratedGraphFragment.ImageLauncher.start(fragment.requireActivity(), results[0].compressPath)
    }
}
