/*
 * Shows the text-selection screen for a captured image. CropImageNavigator opens it from
 * ExtractionFragment and passes the image path under "img_path", which CropImageViewModel reads
 * back in handleArguments. initView wires the data binding and keeps the selectable TextView in
 * selectView. copyHelper is public so ActionClickListener can copy and clear the selection in its
 * defaultCode mode.
 */
package com.image.processing.module.text_recognition

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.ActivityIntentBuilder
import com.image.processing.databinding.FragmentCropImageBinding
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.textselect.TextSelectionHelper

/**
 * 裁切图片_UI入口
 *
 */
class CropImageFragment :
    BaseVMFragment<FragmentCropImageBinding, CropImageViewModel>() {

    override val viewModel by viewModel<CropImageViewModel>()

    object CropImageNavigator {
        fun start(fragment: ExtractionFragment, imgPath: String) {
            val builder = ActivityIntentBuilder(fragment)
            // This key must match the one CropImageViewModel reads, or imgPath becomes the string
            // "null".
            builder.putExtra("img_path", imgPath)
            builder.startFragment(CropImageFragment::class.java)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.page = this
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        topBar?.setTitle("")
        ImmersiveUtils.applyImmersive(activity)
        ImmersiveUtils.applyStatusBarStyle(activity)
        // Must run after the binding is ready, since it reads the view from binding.
        selectView = binding.tvSelect
    }

    /**
     * While this is null, the defaultCode click in ActionClickListener copies nothing and clears
     * nothing.
     */
    var copyHelper: TextSelectionHelper? = null
    var selectView: TextView? = null

    //复制选中文本并清除选择的点击模式
    companion object {
        /**
         * This mode value selects the copy branch of ActionClickListener; any other mode goes to
         * the counter branch.
         */
        const val defaultCode = 0
    }


    override fun useDefaultStatusBar() = false
}
