/*
 * Shows the first image from the fragment arguments in a crop view with a fixed 300 by 300 crop
 * size, and lets the layout's data binding call back into this page. The view model is built from
 * the arguments, so the image list must be there before initView runs. reset clears only the
 * rotation, then asks the crop view to lay out and redraw.
 */
package com.image.processing.module.image_segmentation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.image.processing.databinding.FragmentCroppingBinding
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CroppingFragment : BaseVMFragment<FragmentCroppingBinding, CroppingViewModel>() {
    override fun hasTopBar(): Boolean = false

    override val viewModel: CroppingViewModel by viewModel { parametersOf(arguments) }

    companion object {
        const val INDEX_ZERO=0
    }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this

        topBar?.setTitle("")
        ImmersiveUtils.applyStatusBarStyle(activity)
        ImmersiveUtils.applyImmersive(activity)
        // Only the first entry is used, and an empty list throws here. Drawable.createFromPath
        // returns null when the file cannot be decoded.
        val drawable = Drawable.createFromPath(viewModel.imageBeans[INDEX_ZERO].path)
        val cropimage = binding.cropimage
        cropimage.drawable = drawable
        cropimage.cropWidth = 300
        cropimage.cropHeight = 300
        cropimage.needsLayout = true
        cropimage.invalidate()
    }

    /** Back to the picture as it was opened: not rotated, the crop box in the middle. */
    fun reset() {
        val cropimage = binding.cropimage
        cropimage.rotation = 0f
        cropimage.needsLayout = true
        cropimage.invalidate()
    }
}
