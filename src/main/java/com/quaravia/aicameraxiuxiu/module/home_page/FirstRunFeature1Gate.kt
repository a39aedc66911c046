/*
 * Gates the AI graph screen on the feature_first_1 first-use flag. The first call marks the flag
 * done and opens AiTextGeneratedGraphFragment directly, while later calls go through
 * CheckLoginAndVip first.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.welsalia.base.util.ActivityIntentBuilder
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment
import com.quaravia.aicameraxiuxiu.util.CheckLoginAndVip
import com.rainy.ktx.isFirstUse
import com.rainy.ktx.setFirstUseDone

class FirstRunFeature1Gate(private val fragment: PhotoAlbumListFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!isFirstUse("feature_first_1")) {
            // OpenAiGraphAfterLogin opens the same fragment only if the check reports true.
            CheckLoginAndVip.check(fragment.requireActivity(), OpenAiGraphAfterLogin(fragment))
            return
        }
        setFirstUseDone("feature_first_1")
        ActivityIntentBuilder(fragment).startFragment(AiTextGeneratedGraphFragment::class.java)
    }
}
