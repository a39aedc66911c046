/*
 * Draws colour swatches for the palette dialog. It reads each swatch's colour from the list passed
 * to the constructor, so that list must line up by position with the items given to CommonAdapter.
 * Clicks are routed to the given ColorPanelSelectCallback.
 */
package com.image.processing.module.image_watermark

import android.graphics.Color
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.image.processing.R
import com.image.processing.data.bean.decal_bean.DrawPaintColor
import com.qmuiteam.qmui.layout.QMUILinearLayout
import kotlin.jvm.internal.Ref

class ColorPanelAdapter(
    private val colorList: List<DrawPaintColor>,
    private val selectedPosition: Ref.IntRef,
    itemCallback: DiffUtil.ItemCallback<DrawPaintColor>,
    selectCallback: ColorPanelSelectCallback
) : CommonAdapter<DrawPaintColor>(
    diffCallback = itemCallback,
    itemClickListener = selectCallback
) {

    override fun getLayoutId(): Int = R.layout.item_panel_color

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // 设置颜色背景
        val llContainer = holder.itemView.findViewById<QMUILinearLayout>(R.id.llRoot)
        // parseColor accepts strings like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any other form.
        llContainer.setBackgroundColor(Color.parseColor(colorList[position].color))
        
        // 设置选中状态
        if (position == selectedPosition.element) {
            llContainer.setBorderWidth(4)
            llContainer.setBorderColor(Color.parseColor("#CECEF6"))
        } else {
            llContainer.setBorderWidth(0)
            llContainer.setBorderColor(0)
        }
    }
}
