/*
 * Shows album photos in a horizontal pager without a top bar. In onActivityCreated it binds the
 * view model and fragment to the layout, installs an adapter that inflates item_photo_flow with an
 * AlbumItemClickListener of kind 0, submits the view model's photo list, then jumps to the
 * passed-in position. The view model is built from the fragment arguments, so both the list and
 * the start position come from them.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.quaravia.aicameraxiuxiu.BR
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.databinding.FragmentPhotoFlowBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhotoFlowFragment : MYBaseFragment<FragmentPhotoFlowBinding, PhotoFlowViewModel>() {
    /**
     * Koin hands the fragment's arguments Bundle to the PhotoFlowViewModel constructor.
     */
    override val viewModel by viewModel<PhotoFlowViewModel> { parametersOf(arguments) }

    override fun hasTopBar(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            viewModel = this@PhotoFlowFragment.viewModel
            page = this@PhotoFlowFragment
            lifecycleOwner = viewLifecycleOwner
        }

        topBar?.setTitle("")

        (binding.viewPager2.apply {
            //设置适配器
            adapter = object :
                CommonAdapter<PhotoAlbumItem>(BR.viewModel, BR.onItemClickListener, diffCallback = ListHelper.getSimpleItemCallback(), itemClickListener = AlbumItemClickListener(
                    0)) {
                override fun getLayoutId(): Int = R.layout.item_photo_flow
            }
        }.adapter as CommonAdapter<PhotoAlbumItem>).submitList(viewModel.photoAlbumList)

        //设置水平滚动
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        //定位到传入的位置
        viewModel.position?.let {
            // Passing false jumps straight to the page without a scroll animation.
            binding.viewPager2.setCurrentItem(it, false)
        }
    }
}
