/*
 * Shows PicBean items with the item_pic layout. Binding, diffing and click dispatch to the given
 * WidgetItemClickListener are left to CommonAdapter.
 */
package com.image.processing.module.image_watermark

import androidx.recyclerview.widget.DiffUtil
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.image.processing.R
import com.image.processing.data.bean.decal_bean.PicBean

class PicItemAdapter(itemCallback: DiffUtil.ItemCallback<PicBean>, selectCallback: WidgetItemClickListener) : CommonAdapter<PicBean>(diffCallback = itemCallback, itemClickListener = selectCallback) {

    override fun getLayoutId(): Int = R.layout.item_pic
}
