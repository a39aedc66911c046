package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.common.topon.InterstitialAdHelper
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.FilterBean
import com.quaravia.aicameraxiuxiu.module.base.MYBaseListFragment
import com.quaravia.aicameraxiuxiu.util.CheckLoginAndVip
import com.quaravia.aicameraxiuxiu.util.InterstitialAdCallback
import org.koin.android.viewmodel.ext.android.viewModel

class FilterListFragment : MYBaseListFragment<FilterBean, FilterListViewModel>() {

    override val vm: FilterListViewModel by viewModel { cl.b_2.a(arguments) }

    private val pageAdapter = createPageAdapter<FilterBean>(R.layout.filter_fragment_item)

    override fun onItemClick(itemView: View, view: View, t: FilterBean, position: Int) {
        // The first three filters are free; the rest require login and VIP
        if (position <= 2) {
            // Clearing every item first keeps only one filter marked selected after the tap.
            vm.dataList.forEach { it.selectStatus?.set(false) }

            InterstitialAdHelper.show(
                requireActivity(),
                "YOUR_AD_PLACEMENT_ID",
                "all_inter",
                InterstitialAdCallback("all_inter", NoOpAction),
                216,
            )
            // Set after the clear above so the tapped item is the only one left selected.
            t.selectStatus?.set(true)
            vm.showLoading("正在处理中,请稍后")

            // Success and failure handlers attach to the same request; a failed load is only
            // passed to LoadFailureLogger.
            val requestData = vm.execute(FilterTypeLoadCoroutine(this, t))
            requestData.onSuccess(ShowTestImageCoroutine(this))
            requestData.onError(LoadFailureLogger(this))
        } else {
            CheckLoginAndVip.check(
                requireActivity(),
                FilterClickHandler(this, t)
            )
        }
    }

    override fun useEventBus() = false

    override fun initListener(view: View, savedInstanceState: Bundle?) {
        super.initListener(view, savedInstanceState)
        vb.lifecycleOwner = viewLifecycleOwner
        vb.page = this
        vb.viewModel = vm

        // Runs after the bindings are set so the list binds to this view model's data.
        vm.loadData()

        topBar?.m("")
    }

    /**
     * A span of 1 with horizontal orientation gives a single row of filters that scrolls sideways.
     */
    override fun initLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false)

    /**
     * The whole list is built locally, so there is no paging.
     */
    override fun loadMoreType() = LoadMoreType.NONE

    override fun getAdapter(): CommonAdapter<FilterBean> = pageAdapter

    companion object {
        const val INITIAL_INDEX = 0
    }
}
