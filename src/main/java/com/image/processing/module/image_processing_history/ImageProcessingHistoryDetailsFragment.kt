/*
 * Shows one history album as a horizontal pager of pictures and keeps it in step when a picture is
 * deleted. The view model owns the album list; the adapter only ever gets copies of it, first in
 * initView and again after each deletion.
 */
package com.image.processing.module.image_processing_history

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.image.processing.BR
import com.image.processing.R
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.databinding.FragmentImageProcessingHistoryDetailsBinding
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ImageProcessingHistoryDetailsFragment : BaseVMFragment<FragmentImageProcessingHistoryDetailsBinding, ImageProcessingHistoryDetailsViewModel>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Koin hands the arguments bundle, which may be null, to the view model, which reads from it
     * the start page and which album to load.
     */
    override val viewModel: ImageProcessingHistoryDetailsViewModel by viewModel { parametersOf(arguments) }

    override fun hasTopBar() = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = viewLifecycleOwner

        topBar?.setTitle("")

        binding.viewPager2.apply {
            adapter = object : CommonAdapter<ImageProcessingHistoryTable>(
                BR.viewModel,
                BR.onItemClickListener,
                // a tap on a picture does nothing here
                diffCallback = ListHelper.getSimpleItemCallback(),
                itemClickListener = null
            ) {
                override fun getLayoutId(): Int = R.layout.item_image_processing_history_details
            }

            (adapter as CommonAdapter<ImageProcessingHistoryTable>).submitList(ArrayList(viewModel.photoAlbum))

            orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // A position is null only when there are no arguments; otherwise the pager jumps
            // without animation to the page that was asked for.
            viewModel.position?.let {
                setCurrentItem(it, false)
            }
        }

        // 沉浸式状态栏
        ImmersiveUtils.applyImmersive(activity)
        //视图不延伸到底部虚拟导航栏区域
        ImmersiveUtils.applyImmersive(activity)
    }

    /** The picture shown was deleted: show the others, or close when none is left. */
    fun onItemDeleted() {
        // Removing at the pager's current index keeps the list and the pages aligned: deleting
        // page 2 of 4 leaves three, and the old page 3 moves to 2.
        viewModel.photoAlbum.removeAt(binding.viewPager2.currentItem)
        // With the last picture gone there is nothing left to page through, so the screen closes
        // instead of showing an empty pager.
        if (viewModel.photoAlbum.isEmpty()) {
            navigateBack()
            return
        }
        // The adapter gets a fresh copy, not the list that was just changed.
        @Suppress("UNCHECKED_CAST")
        (binding.viewPager2.adapter as CommonAdapter<ImageProcessingHistoryTable>).submitList(ArrayList(viewModel.photoAlbum))
    }
}
