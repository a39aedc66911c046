package com.quaravia.aicameraxiuxiu.module.home_page

import adapter.ItemClickCallback
import android.view.View
import com.welsalia.base.util.ActivityIntentBuilder
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowFragment

class PhotoAlbumItemClickListener(private val fragment: PhotoAlbumListFragment) : ItemClickCallback {
    override fun onItemChildClick(parentView: View, childView: View, data: Any, position: Int) {
        val item = data as PhotoAlbumItem
        // In selection mode a tap only toggles the item's checked state.
        if (item.selectShow.get()) {
            item.select.set(!item.select.get())
        } else {
            // Outside selection mode zeroTimestamp must be set, or !! throws NullPointerException.
            val timestamp = item.zeroTimestamp!!
            val builder = ActivityIntentBuilder(fragment)
            builder.putExtra("photo_album_timestamp", timestamp)
            // The tapped position is passed so PhotoFlowFragment can start at that photo.
            builder.putExtra("position", position)
            builder.startFragment(PhotoFlowFragment::class.java)
        }
    }
}
