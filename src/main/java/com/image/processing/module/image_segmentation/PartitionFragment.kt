/*
 * Sizes the split-preview container to the aspect ratio of the first selected image, and records
 * which split mode the user picks. initView reads only the image header and turns its width and
 * height into a ConstraintLayout ratio. It then pins the container to all four parent edges, so
 * the ratio decides the free side. setPartitionMode stores the mode in the view model's
 * selectedIndex LiveData.
 */
package com.image.processing.module.image_segmentation

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welsalia.base.arch.BaseVMFragment
import com.image.processing.databinding.FragmentPartitionBinding
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PartitionFragment : BaseVMFragment<FragmentPartitionBinding, PartitionViewModel>() {
    override fun hasTopBar(): Boolean = false

    override val viewModel: PartitionViewModel by viewModel { parametersOf(arguments) }

    companion object {
        const val INDEX_ZERO = 0
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this

        topBar?.setTitle("")
        ImmersiveUtils.applyStatusBarStyle(activity)
        ImmersiveUtils.applyImmersive(activity)

        // ✅ 获取选中图片路径（以第一张为主图）
        val selectedImage = viewModel.imageList[INDEX_ZERO]

        // ✅ 用 BitmapFactory.Options 解码图片获取原始宽高
        val options = BitmapFactory.Options().apply {
            // With this flag decodeFile allocates no pixels and only fills outWidth and outHeight.
            // Both are -1 if the file cannot be decoded.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(selectedImage.path, options)

        val originalWidth = options.outWidth
        val originalHeight = options.outHeight

        // ✅ 动态设置 StickContainer 的 dimensionRatio
        val container = binding.stickContainer
        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 4000 by 3000 photo gives "4000:3000", so a container 1080 wide becomes
        // 810 tall.
        layoutParams.dimensionRatio = "$originalWidth:$originalHeight"

// ✅ 根据图片是横向还是纵向，设置宽高：
        if (originalWidth > originalHeight) {
            // 横图：宽度撑满，高度由 ratio 控制
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = 0  // height 由 ratio 控制
        } else {
            // 竖图：高度撑满，宽度由 ratio 控制
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            // A square image also takes this branch: its height fills the parent and its width
            // follows the ratio.
            layoutParams.width = 0
        }

// ✅ 约束到父布局
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        container.layoutParams = layoutParams


    }

    fun setPartitionMode(mode: Int) {
        // Skipping an equal value keeps selectedIndex observers from being notified again with the
        // same mode.
        if (viewModel.selectedIndex.value == mode) return
        viewModel.selectedIndex.value = mode
    }

}
