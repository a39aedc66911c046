/*
 * Sets the view model's prompt text to the chosen design's description when run as a dialog's
 * confirm action.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import com.quaravia.aicameraxiuxiu.data.bean.DesignBean

/**
 * dialog确认后的回调
 */
class ApplyDescriptionLambda(private val fragment: AiTextGeneratedGraphFragment, private val item: DesignBean) :
    (() -> Unit) {
    override operator fun invoke() {
        fragment.viewModel.promptText.value = item.desc
    }
}
