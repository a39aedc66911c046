package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.view.View
import com.quaravia.aicameraxiuxiu.data.bean.DesignBean
import listener.ItemClickCallback

/**
 * 创意单击
 */
 class DesignItemClickListener(private val fragment: AiTextGeneratedGraphFragment):ItemClickCallback{
    override fun onItemClick(itemView: View, view: View, item: Any, position: Int) {
        val data = item as DesignBean
        // 选择状态 列表
        for (designBean in fragment.viewModel.designs){
            designBean.isSelect.set(false)
        }
        data.isSelect.set(true)
        // Selecting a design also copies its description into promptWords.
        fragment.viewModel.promptWords.value = data.desc

    }
}
