/*
 * Template grid adapter that shows each template's cover and popularity and opens the detail
 * screen on tap. A null item is drawn as a custom-video entry that opens the generation screen
 * instead. A cover comes from imageUrl when one is present. Otherwise a background task decodes
 * imageBase64 and posts the bitmap back through ThreadUtils. boundItem lets that late result be
 * dropped if the holder has since been rebound.
 */
package com.bytedance.sdk.pai.core.widget.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.net.img.PicassoAi
import com.bytedance.sdk.djx.utils.thread.TTExecutor
import com.bytedance.sdk.djx.utils.thread.TTRunnable
import com.bytedance.sdk.pai.base.view.PAIRoundImageView
import com.bytedance.sdk.pai.model.video.PAIVideoTplCfg
import com.bytedance.sdk.pai.paisdk_core.R
import com.bytedance.sdk.pai.utils.DensityUtils
import com.bytedance.sdk.pai.utils.ThreadUtils

class VideoTplAdapter(val context: Context, private val videoList: List<PAIVideoTplCfg>) :
    RecyclerView.Adapter<VideoTplAdapter.VideoTplViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoTplViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_recycle_video_gene_item_view, parent, false)

        return VideoTplViewHolder(view)
    }

    /**
     * Recycled holders need both branches: the last position gets a 200 bottom margin, and every
     * other position is restored to the holder's captured default.
     */
    override fun onBindViewHolder(holder: VideoTplViewHolder, position: Int) {
        val item = videoList[position]
        holder.bind(item)
        if (position == itemCount - 1){
            val marginLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.bottomMargin = 200
        } else {
            (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                holder.defaultBottomMargin
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    inner class VideoTplViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val coverImage = view.findViewById<PAIRoundImageView>(R.id.image)
        private val itemContainer = view.findViewById<View>(R.id.item_view)
        private val popularityText = view.findViewById<TextView>(R.id.tv_popularity)
        private val playIcon = view.findViewById<View>(R.id.play_icon)
        private val fireIcon = view.findViewById<View>(R.id.iv_fire)
        /**
         * Captured at construction from the freshly inflated layout params, so it holds the
         * original margin before onBindViewHolder ever changes it.
         */
        val defaultBottomMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        /**
         * Records which item the holder currently shows. DecodeImageTask compares against it by
         * identity when its bitmap arrives.
         */
        private var boundItem: PAIVideoTplCfg? = null
        fun bind(item: PAIVideoTplCfg?) {
            boundItem = item
            // The null branch hides the play, popularity and fire views, sets a fixed background,
            // and draws a 1.5dp border in semi-transparent white.
            if (item == null) {
                // 空数据展示自定义视频入口
                playIcon.visibility = View.GONE
                popularityText.visibility = View.GONE
                fireIcon.visibility = View.GONE
                coverImage.setImageResource(R.mipmap.bg_custom_video_item)
                coverImage.borderWidth = DensityUtils.dpToPx(1.5f)
                coverImage.setBorderColor(Color.parseColor("#61FFFFFF"))
            } else {
                // A non-null, non-empty URL is loaded by PicassoAi with a loading placeholder.
                // Otherwise the Base64 path runs off the main thread, because decoding a bitmap
                // there could stall scrolling.
                if (item.imageUrl != null && item.imageUrl.length > 0) {
                    PicassoAi.with(context).load(item.imageUrl)
                        .placeholder(R.mipmap.image_loading).into(coverImage)
                } else {
                    TTExecutor.get().executeDefaultTask(DecodeImageTask(item))
                }
                popularityText.text = item.popularity
            }
            itemContainer.setOnClickListener {
                openDetail(item)
            }
        }

        /** 后台解码 Base64 封面图，再回到主线程设置 */
        private inner class DecodeImageTask(private val item: PAIVideoTplCfg) : TTRunnable() {
            /**
             * A null imageBase64 posts nothing, so the cover is left as it was. A failed decode
             * gives a null bitmap, which setImageBitmap then shows as an empty image.
             */
            override fun run() {
                val imageBase64 = item.imageBase64
                if (imageBase64 != null) {
                    val imageByte = Base64.decode(imageBase64, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.size)
                    ThreadUtils.post(SetBitmapTask(bitmap))
                }
            }

            private inner class SetBitmapTask(private val bitmap: Bitmap?) : Runnable {
                override fun run() {
                    // If the holder was rebound while decoding ran, boundItem now points to
                    // another item, and the bitmap is dropped. This stops a slow decode from
                    // overwriting the newer item's cover.
                    if (boundItem === item) {
                        coverImage.setImageBitmap(bitmap)
                    }
                }
            }
        }

        /**
         * A real template opens VideoDetailActivity with that template. The null entry opens
         * VideoGeneActivity with no template.
         */
        private fun openDetail(item: PAIVideoTplCfg?) {
            if (item != null){
                VideoDetailActivity.start(context, item)
            } else {
                VideoGeneActivity.start(context, null)
            }

        }
    }
}
