/*
 * Shows the filter list as one horizontally scrolling row with no paging, with items supplied by
 * the view model. Tapping one of the first three positions clears every item's selection and shows
 * an interstitial ad. It then marks the tapped item, shows a loading message and runs a load for
 * that filter, sending success and error to separate handlers. Later positions go through
 * CheckLoginAndVip with a FilterClickHandler holding this fragment and the item.
 */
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
import com.quaravia.aicameraxiuxiu.databinding.FilterFragmentListBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseListFragment
import com.quaravia.aicameraxiuxiu.util.CheckLoginAndVip
import com.quaravia.aicameraxiuxiu.util.InterstitialAdCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FilterListFragment : MYBaseListFragment<FilterFragmentListBinding, FilterListViewModel, FilterBean>() {

    /**
     * Koin hands the fragment's arguments to the view model as its Bundle, which is where the view
     * model reads "img_url".
     */
    override val viewModel: FilterListViewModel by viewModel { parametersOf(arguments) }

    private val pageAdapter = createPageAdapter<FilterBean>(R.layout.item_filter_bean)

    override fun onItemClick(itemView: View, view: View, t: FilterBean, position: Int) {
        // The first three filters are free; the rest require login and VIP
        if (position <= 2) {
            viewModel.dataList.forEach { it.selectStatus?.set(false) }

            InterstitialAdHelper.show(
                requireActivity(),
                "YOUR_AD_PLACEMENT_ID",
                "all_inter",
                InterstitialAdCallback("all_inter", NoOpAction()),
                216,
            )
            t.selectStatus?.set(true)
            viewModel.showLoading("正在处理中,请稍后")

            // The value returned by execute gets a success handler, which receives the loaded
            // result, and an error handler, which receives the failure.
            val requestData = viewModel.execute { FilterTypeLoadCoroutine(t) }
            requestData.onSuccess { ShowTestImageCoroutine(it) }
            requestData.onError { LoadFailureLogger(it) }
        } else {
            // Positions 3 and up hand the item and this fragment to FilterClickHandler, which
            // CheckLoginAndVip receives as its follow-up.
            CheckLoginAndVip.check(
                requireActivity(),
                FilterClickHandler(this, t)
            )
        }
    }

    override fun useEventBus() = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.page = this
        binding.viewModel = viewModel

        // Runs after the binding has received the view model, so the bound list is wired before
        // loading starts.
        viewModel.startLoad()

        topBar?.setTitle("")
    }

    /**
     * A span count of 1 with horizontal orientation lays every item out in a single row.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false)

    /**
     * loadData returns the whole fixed list at once, so no further pages are requested.
     */
    override fun loadMoreType() = LoadMoreType.NONE

    override val adapter: CommonAdapter<FilterBean>
        get() = pageAdapter

    companion object {
        const val INITIAL_INDEX = 0
    }
}
