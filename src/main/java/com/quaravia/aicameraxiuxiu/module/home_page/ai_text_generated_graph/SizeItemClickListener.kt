/*
 * Makes the tapped size the only selected entry in the view model's size list and publishes it as
 * selectedSize.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.view.View
import com.quaravia.aicameraxiuxiu.data.bean.SizeBean
import listener.ItemClickCallback

/**
 * 尺寸单击
 */
 class SizeItemClickListener(private val fragment: AiTextGeneratedGraphFragment):ItemClickCallback<SizeBean>{
    override fun onItemClick(itemView: View, view: View, item: SizeBean, position: Int) {

        // 选择状态 列表
        for (sizeBean in fragment.viewModel.sizeList){
            // All flags are cleared before the tapped item is set, so it ends up the only one
            // flagged, even when tapped again.
            sizeBean.isSelect.set(false)
        }
        item.isSelect.set(true)
        fragment.viewModel.selectedSize.value = item

    }
}
