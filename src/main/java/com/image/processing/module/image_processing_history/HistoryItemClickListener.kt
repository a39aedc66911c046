/*
 * Handles taps on history items. While an item's selectShow flag is set, a tap only toggles its
 * select flag. Otherwise the tap opens the details screen for that entry.
 */
package com.image.processing.module.image_processing_history

import android.view.View
import com.welsalia.base.util.ActivityIntentBuilder
import com.image.processing.data.bean.ImageProcessingHistoryTable
import listener.ItemClickCallback

internal class HistoryItemClickListener(
    private val fragment: ImageProcessingHistoryListFragment
) : ItemClickCallback<ImageProcessingHistoryTable> {
    override fun onItemClick(itemView: View, view: View, t: ImageProcessingHistoryTable, position: Int) {
        if (t.selectShow.get()) {
            // Flips the flag, for example false becomes true, and nothing is opened.
            t.select.set(!t.select.get())
        } else {
            // Throws if zeroTimestamp is null. Otherwise this timestamp, the tapped position and
            // the view model's photoType are sent as extras to
            // ImageProcessingHistoryDetailsFragment.
            val zeroTimestamp: Long = t.zeroTimestamp!!
            val photoType: Int = fragment.viewModel.photoType
            val intentBuilder = ActivityIntentBuilder(fragment)
            intentBuilder.putExtra("photo_album_timestamp", zeroTimestamp)
            intentBuilder.putExtra("position", position)
            intentBuilder.putExtra("photo_type", photoType)
            intentBuilder.startFragment(ImageProcessingHistoryDetailsFragment::class.java)
        }
    }
}
