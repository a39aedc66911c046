/*
 * Shows the image-processing history as a one-column list of day sections, loaded once with
 * refresh and load-more turned off. The view model is built from the fragment's arguments, and
 * TimeSectionAdapter reads its dataList by position. Between initView and onDestroy the fragment
 * listens on EventBus for manage-mode changes, and each resume clears the selection through the
 * view model.
 */
package com.image.processing.module.image_processing_history

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.image.processing.R
import com.image.processing.data.bean.ImageProcessingHistoryBean
import com.image.processing.databinding.ImageProcessingHistoryFragmentListBinding
import event2.ChangeManageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pagestate.PageStateConfig

class ImageProcessingHistoryListFragment :
    BaseListFragment<ImageProcessingHistoryFragmentListBinding, ImageProcessingHistoryListViewModel, ImageProcessingHistoryBean>() {
    /**
     * Koin passes the arguments Bundle, which may be null, as the view model's bundle parameter;
     * it supplies the photo type and start flags.
     */
    override val viewModel: ImageProcessingHistoryListViewModel by viewModel {
        parametersOf(
            arguments,
        )
    }

    override fun isRefreshEnabled(): Boolean = false

    override val adapter: CommonAdapter<ImageProcessingHistoryBean> by lazy {
        TimeSectionAdapter(
            this,
            diffCallback
        )
    }

    override fun createPageStateBuilder(): PageStateConfig.Builder =
        super.createPageStateBuilder().apply {
            emptyLayout = R.layout.empty_list_layout
        }

    override fun loadMoreType(): LoadMoreType = LoadMoreType.NONE

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // A one-span grid lays the sections out like a vertical list, and each section holds its
        // own inner grid.
        return GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
    }

    // Applies the manage state to every group and item when the event targets this list's photo type.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTabEvent: ChangeManageEvent) {
        // tabPosition is matched against photoType, so only the list for that type reacts, and
        // with no data the flag is left untouched.
        if (changeTabEvent.tabPosition != viewModel.photoType || viewModel.dataList.isEmpty()) return
        viewModel.selectAll.value = changeTabEvent.isManage
        viewModel.dataList.forEach {
            // The group's selectAll and every item's selectShow take the same value, so isManage
            // true shows selection on all items at once.
            it.selectAll.set(viewModel.selectAll.value!!)
            it.itemList?.forEach {
                it.selectShow.set(viewModel.selectAll.value!!)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.page = this
        binding.viewModel = viewModel
        viewModel.startLoad()
        topBar?.setTitle("")
        EventBus.getDefault().register(this)
        ImmersiveUtils.applyImmersive(activity)
        ImmersiveUtils.applyStatusBarStyle(activity)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onItemClick(itemView: View, view: View, t: ImageProcessingHistoryBean, position: Int) {
        when (view.id) {
            R.id.selectAll -> {
                t.itemList?.forEach {
                    // Each item's flag is flipped on its own rather than set to one value, so
                    // items that are true and false become false and true.
                    it.select.set(!it.select.get())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the screen clears the selection and manage state through the view model's
        // resetSelectAll.
        viewModel.resetSelectAll()
    }
}
