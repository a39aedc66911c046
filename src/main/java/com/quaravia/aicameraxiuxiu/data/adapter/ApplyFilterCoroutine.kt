package com.quaravia.aicameraxiuxiu.data.adapter

import android.view.View
import com.quaravia.aicameraxiuxiu.data.bean.DialogBean
import listener.ItemClickCallback

/** Single choice in the list dialog: the tapped entry becomes the only selected one of list. */
class ApplyFilterCoroutine(private val list: List<DialogBean>) : ItemClickCallback<DialogBean> {
    override fun onItemClick(itemView: View, view: View, t: DialogBean, position: Int) {
        list.forEach { it.selectStatus?.set(false) }
        t.selectStatus?.set(true)
    }
}
