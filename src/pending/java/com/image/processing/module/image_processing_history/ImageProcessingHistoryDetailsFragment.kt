package com.image.processing.module.image_processing_history

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.AlbumItemClickListener
import com.image.processing.R
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.databinding.FragmentImageProcessingHistoryDetailsBinding
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.ImmersiveUtils

class ImageProcessingHistoryDetailsFragment : BaseVMFragment<FragmentImageProcessingHistoryDetailsBinding, ImageProcessingHistoryDetailsViewModel>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * The fragment arguments go to the ViewModel, which reads position, type, timestamp and list
     * from them.
     */
    private val mViewModel: ImageProcessingHistoryDetailsViewModel by viewModel { parametersOf(arguments) }

    override fun m() = false

    override fun n(view: View, savedInstanceState: Bundle?) {
        super.n(view, savedInstanceState)

        k().viewModel = r()
        k().page = this
        // Using the view lifecycle stops bound data from updating a destroyed view.
        k().lifecycleOwner = viewLifecycleOwner

        d_3?.m("")

        k().viewPager2.apply {
            adapter = object : CommonAdapter<ImageProcessingHistoryTable>(
                27,
                18,
                diffCallback = ListHelper.getSimpleItemCallback(),
                itemListener = AlbumItemClickListener(1)
            ) {
                override fun j(): Int = R.layout.item_image_processing_history_details
            }

            (adapter as CommonAdapter<ImageProcessingHistoryTable>).submitList(r().photoAlbum)

            orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // Null only without arguments, leaving the first page shown; no smooth scroll avoids
            // animating through earlier pages.
            r().position?.let {
                setCurrentItem(it, false)
            }
        }

        // 沉浸式状态栏
        ImmersiveUtils.enableImmersiveStatusBar(activity)
        //视图不延伸到底部虚拟导航栏区域
        ImmersiveUtils.fitNavigationBar(activity)
    }

    override fun r(): ImageProcessingHistoryDetailsViewModel = mViewModel
}
