/*
 * Handles a tap on a design's replace control by asking the user to confirm before its description
 * overwrites the prompt text.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.view.View
import com.quaravia.aicameraxiuxiu.data.adapter.DialogHelper
import com.quaravia.aicameraxiuxiu.data.bean.DesignBean
import listener.ItemClickCallback

/**
 * 创意替换
 */
 class DesignItemReplaceListener(private val fragment: AiTextGeneratedGraphFragment):ItemClickCallback<DesignBean>{
    /**
     * On confirm, ApplyDescriptionLambda copies item.desc into promptText; on cancel, NoOpLambda
     * leaves the prompt unchanged.
     */
    override fun onItemClick(itemView: View, view: View, item: DesignBean, position: Int) {
        // 替换当前的描述词
        DialogHelper.showConfirmDialog(
            fragment.requireActivity(),
            "替换提示",
            "确认使用灵感提示词替换你的文案",
            NoOpLambda,
            ApplyDescriptionLambda(fragment, item)
        )
    }
}
