/*
 * Two-column gallery adapter that shows one card per cached video task, using the task's
 * saveStatus to pick the card's state. Status 0 shows the generating overlay and ignores taps.
 * Status 1 shows the playing overlay and loads the cover from a local file. Tapping any other card
 * opens an UnlockDialog whose gate asks the shared VideoStateHolder listener whether video
 * download is blocked, and starts its unlock flow if so. The last row gets an enlarged bottom
 * margin.
 */
package com.bytedance.sdk.pai.core.widget.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.net.img.PicassoAi
import com.bytedance.sdk.pai.base.view.PAIRoundImageView
import com.bytedance.sdk.pai.interfaces.PAIVideoBizType
import com.bytedance.sdk.pai.interfaces.UnlockCallback
import com.bytedance.sdk.pai.model.VideoTaskCache
import com.bytedance.sdk.pai.paisdk_core.R

class ImageGalleryAdapter(
    val context: Context,
    private val imageList: List<VideoTaskCache>
) :
    RecyclerView.Adapter<ImageGalleryAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_recycle_image_gallery_item_view, parent, false)

        return ImageViewHolder(view)
    }

    /**
     * Holders are recycled, so every bind must set the margin both ways. Without the reset in the
     * else branch, a holder that once showed the last item would keep the 200 margin when reused
     * for a middle row.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = imageList[position]
        holder.bindData(item)
        if (position == itemCount - 1) {
            val marginLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.bottomMargin = 200
        } else {
            (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                holder.defaultBottomMargin
        }
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val itemContainer: View = itemView.findViewById(R.id.item_view)
        private val image: PAIRoundImageView = itemView.findViewById(R.id.image)
        private val generatingView: View = itemView.findViewById(R.id.cl_video_generating)
        private val playingView: View = itemView.findViewById(R.id.cl_video_playing)
        /**
         * Read once, when the holder is created and before any bind changes it, so it keeps the
         * inflated layout's margin to restore on reuse.
         */
        val defaultBottomMargin: Int =
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        fun bindData(data: VideoTaskCache) {
            generatingView.visibility =
                if (data.saveStatus == 0) View.VISIBLE else View.GONE
            playingView.visibility =
                if (data.saveStatus == 1) View.VISIBLE else View.GONE
            // The listener captures this bind's data, so rebinding replaces it rather than acting
            // on a stale task. If VideoStateHolder.listener is null, the gate reports not blocked
            // and unlock does nothing.
            itemContainer.setOnClickListener {
                // 生成中的条目不可点击
                if (data.saveStatus == 0) return@setOnClickListener
                UnlockDialog(context, data, object : VideoUnlockGate {
                    override fun isBlocked(): Boolean {
                        return VideoStateHolder.listener?.isBlock(PAIVideoBizType.BIZ_TYPE_VIDEO_DOWNLOAD) ?: false
                    }

                    override fun unlock(callback: UnlockCallback?) {
                        VideoStateHolder.listener?.unlockFlowStart(PAIVideoBizType.BIZ_TYPE_VIDEO_DOWNLOAD, callback)
                    }
                }).show()
            }
            // Clears any cover left over from a previous item on this recycled holder. Items whose
            // status is not 1 therefore show no image.
            image.setImageDrawable(null)
            if (data.saveStatus == 1) {
                // coverPath is a filesystem path, so the "file:" prefix turns it into a URI the
                // image loader can read. A null path leaves the image cleared.
                data.coverPath?.let { path ->
                    PicassoAi.with(context).load("file:" + path)
                        .placeholder(R.mipmap.image_loading).into(image)
                }
            }
        }
    }
}
