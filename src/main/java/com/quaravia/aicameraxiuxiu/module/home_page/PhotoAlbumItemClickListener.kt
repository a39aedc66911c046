/*
 * Handles taps on album items. In selection mode (selectShow true) a tap toggles the item's select
 * flag. Otherwise it opens PhotoFlowFragment with the item's zeroTimestamp and list position as
 * extras.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import android.view.View
import com.welsalia.base.util.ActivityIntentBuilder
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowFragment
import listener.ItemClickCallback

class PhotoAlbumItemClickListener(private val fragment: PhotoAlbumListFragment) : ItemClickCallback<PhotoAlbumItem> {
    override fun onItemClick(itemView: View, view: View, item: PhotoAlbumItem, position: Int) {
        if (item.selectShow.get()) {
            item.select.set(!item.select.get())
        } else {
            // zeroTimestamp must be set here, because a null value throws at the !! before
            // anything is launched.
            val timestamp = item.zeroTimestamp!!
            val builder = ActivityIntentBuilder(fragment)
            builder.putExtra("photo_album_timestamp", timestamp)
            builder.putExtra("position", position)
            builder.startFragment(PhotoFlowFragment::class.java)
        }
    }
}
