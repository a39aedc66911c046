/*
 * Hands the list dialog's diff callback and item click callback to CommonAdapter and names
 * item_dialog as the layout of each entry.
 */
package com.quaravia.aicameraxiuxiu.data.adapter

import androidx.recyclerview.widget.DiffUtil
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.DialogBean
import com.welsalia.base.arch.list.adapter.CommonAdapter
import listener.ItemClickCallback

/** The entries of the list dialog. */
class ListDialogAdapter(
    diffCallback: DiffUtil.ItemCallback<DialogBean>,
    itemClickListener: ItemClickCallback<DialogBean>
) : CommonAdapter<DialogBean>(diffCallback = diffCallback, itemClickListener = itemClickListener) {
    override fun getLayoutId(): Int = R.layout.item_dialog
}
