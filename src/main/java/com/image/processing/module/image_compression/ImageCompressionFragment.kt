/*
 * Compression screen fragment that passes its arguments to a Koin-built view model and binds
 * itself and the view model to the layout. It also sizes the preview container to the source
 * image's aspect ratio. setQuality writes the chosen index into the quality LiveData, which the
 * layout observes through the view lifecycle owner.
 */
package com.image.processing.module.image_compression

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welsalia.base.arch.BaseVMFragment
import com.image.processing.databinding.FragmentImageCompressionBinding
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ImageCompressionFragment: BaseVMFragment<FragmentImageCompressionBinding, ImageCompressionViewModel>() {
    override fun hasTopBar(): Boolean {
        return false
    }

    /**
     * The arguments Bundle, possibly null, becomes the view model's args parameter.
     */
    override val viewModel by viewModel<ImageCompressionViewModel> {
        parametersOf(arguments)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = viewLifecycleOwner

        topBar?.setTitle("")
        ImmersiveUtils.applyImmersive(activity)
        ImmersiveUtils.applyStatusBarStyle(activity)

        val imagePath = viewModel.imagePath

        imagePath?.let {
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // allocates no bitmap.
            val opts = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(it, opts)
            val view = binding.stickContainer
            val param = view.layoutParams as ConstraintLayout.LayoutParams
            param.dimensionRatio = "${opts.outWidth}:${opts.outHeight}"

            // Example: a 4000x3000 image gives the ratio "4000:3000" and is wider, so it matches
            // the parent width and the height of 0 is derived from the ratio.
            if (opts.outWidth > opts.outHeight) {
                param.apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = 0
                }
            } else {
                param.apply {
                    width = 0
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT
                }
            }
            param.apply {
                // 0 is the value of ConstraintLayout.LayoutParams.PARENT_ID, so each side is
                // constrained against the parent.
                topToBottom = 0
                bottomToTop = 0
                leftToRight = 0
                rightToLeft = 0
            }

            view.layoutParams = param
        }
    }

    fun setQuality(index: Int) {
        viewModel.quality.value = index
    }

    companion object {
        /**
         * Starting quality index; with qualityOptions 30, 60, 85, 100, index 0 selects 30.
         */
        const val defaultIndex = 0
    }
}
