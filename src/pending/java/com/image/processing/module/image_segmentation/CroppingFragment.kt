package com.image.processing.module.image_segmentation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.image.processing.databinding.FragmentCroppingBinding
import immersive.ImmersiveUtils
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the first of the passed images in the crop view with a fixed starting crop box.
 */
class CroppingFragment : BaseVMFragment<FragmentCroppingBinding, CroppingViewModel>() {
    override fun m(): Boolean = false

    private val viewModel: CroppingViewModel by viewModel { parametersOf(arguments) }

    override fun r(): CroppingViewModel = viewModel

    companion object {
        const val INDEX_ZERO=0
    }
    override fun n(view: View, savedInstanceState: Bundle?) {
        super.n(view, savedInstanceState)

        k().viewModel = viewModel
        k().page = this
        k().lifecycleOwner = this

        d_3?.m("")
        ImmersiveUtils.setupCroppingStatusBar(activity)
        ImmersiveUtils.applyImmersive(activity)
        // Only the first image is used; an empty list throws here, and a file that cannot be
        // decoded yields a null drawable.
        val drawable = Drawable.createFromPath(viewModel.imageBeans[INDEX_ZERO].path)
        val cropimage = k().cropimage
        cropimage.drawable = drawable
        cropimage.cropWidth = 300
        cropimage.cropHeight = 300
        // All properties are set before the layout flag and redraw, so the view is redrawn once
        // with the new image and box.
        cropimage.needsLayout = true
        cropimage.invalidate()
    }
}
