/*
 * A login/VIP callback that opens AiTextGeneratedGraphFragment when vipReady is true and otherwise
 * does nothing. FirstRunFeature1Gate passes it to CheckLoginAndVip on repeat use.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.welsalia.base.util.ActivityIntentBuilder
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment

class OpenAiGraphAfterLogin(private val fragment: PhotoAlbumListFragment) : (Boolean) -> Unit {
    override fun invoke(vipReady: Boolean) {
        if (vipReady) {
            ActivityIntentBuilder(fragment).startFragment(AiTextGeneratedGraphFragment::class.java)
        }
    }
}
