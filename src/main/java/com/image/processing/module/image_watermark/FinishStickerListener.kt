/*
 * Turns the styled text into a sticker. The dialog's content frame is captured as a bitmap through
 * the view model, wrapped as a BitmapStickerDrawable and added to the fragment's stick view, and
 * then the dialog is cancelled.
 */
package com.image.processing.module.image_watermark

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.image.processing.databinding.DialogTextSetBinding
import drawable.BitmapStickerDrawable

class FinishStickerListener(
    val fragment: BeautifyPictureFragment,
    val binding: DialogTextSetBinding,
    val dialog: Dialog?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragmentViewBinding = fragment.binding
        val sticker = fragmentViewBinding.stickView

        val vm = fragment.viewModel
        val bitmapDrawable = BitmapDrawable(vm.captureView(binding.frameLayoutContent))
        val bitmapSticker = BitmapStickerDrawable(bitmapDrawable)
        sticker.addSticker(bitmapSticker)
        dialog!!.cancel()
    }
}
