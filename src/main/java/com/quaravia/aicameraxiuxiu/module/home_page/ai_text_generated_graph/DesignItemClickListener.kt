package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.view.View
import com.quaravia.aicameraxiuxiu.data.bean.DesignBean
import listener.ItemClickCallback

/**
 * 创意单击
 */
 class DesignItemClickListener(private val fragment: AiTextGeneratedGraphFragment):ItemClickCallback<DesignBean>{
    override fun onItemClick(itemView: View, view: View, item: DesignBean, position: Int) {
        // 选择状态 列表
        for (designBean in fragment.viewModel.styleList){
            designBean.isSelect.set(false)
        }
        item.isSelect.set(true)
        // Selecting a design also makes its description the style part of the prompt.
        fragment.viewModel.defaultStylePrompt.value = item.desc

    }
}
