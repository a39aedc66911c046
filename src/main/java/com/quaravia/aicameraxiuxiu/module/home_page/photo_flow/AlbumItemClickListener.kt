/*
 * Item click callback whose kind chooses the cast of the bound item: kind 0 (album, as
 * PhotoFlowFragment passes) casts to PhotoAlbumItem, any other kind to
 * ImageProcessingHistoryTable.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import android.view.View
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.image.processing.data.bean.ImageProcessingHistoryTable
import listener.ItemClickCallback

class AlbumItemClickListener(val kind: Int) : ItemClickCallback<Any> {
    override fun onItemClick(itemView: View, view: View, bindItem: Any, position: Int) {
        // An item of the wrong type for the kind makes the cast throw ClassCastException.
        when (kind) {
            0 -> { // 相册
                val item = bindItem as PhotoAlbumItem

            }
            else -> { // 加工图库
                val item = bindItem as ImageProcessingHistoryTable
            }
        }
    }
}
