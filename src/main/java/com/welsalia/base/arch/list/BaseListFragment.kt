/*
 * Wires a list page when its base class calls initView. The adapter goes into the layout's
 * recyclerView, which must exist, and an optional swipe layout reloads through the view model's
 * startLoad. Each list the view model publishes is submitted to the adapter, stops the refresh
 * spinner and decides whether the optional state container shows the empty layout.
 */
package com.welsalia.base.arch.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaravia.aicameraxiuxiu.R
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import listener.ItemClickCallback
import pagestate.PageStateConfig

/**
 * A page showing its view model's items in the layout's recyclerView, with pull-to-refresh in
 * refreshLayoutView and the empty state in appPageStateContainer.
 */
abstract class BaseListFragment<B : ViewDataBinding, VM : BaseListViewModel<T>, T> :
    BaseVMFragment<B, VM>(), ItemClickCallback<T> {

    abstract val adapter: CommonAdapter<T>

    val diffCallback: DiffUtil.ItemCallback<T> = ListHelper.getSimpleItemCallback()

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    open fun isRefreshEnabled(): Boolean = true

    open fun loadMoreType(): LoadMoreType = LoadMoreType.NONE

    open fun createPageStateBuilder(): PageStateConfig.Builder =
        PageStateConfig.Builder().apply { emptyLayout = R.layout.empty_list_layout }

    override fun onItemClick(itemView: View, view: View, t: T, position: Int) {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val root = binding.root
        val listAdapter = adapter
        // A listener set on the adapter beforehand is kept; otherwise this page's onItemClick
        // receives the clicks.
        if (listAdapter.itemClickListener == null) listAdapter.itemClickListener = this
        root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = createLayoutManager()
            adapter = listAdapter
        }
        val refreshLayout = root.findViewById<SwipeRefreshLayout?>(R.id.refreshLayoutView)
        refreshLayout?.isEnabled = isRefreshEnabled()
        // The spinner is turned off by the loadedData observer below, because startLoad publishes
        // a list on success and error alike.
        refreshLayout?.setOnRefreshListener { viewModel.startLoad() }
        val stateContainer = root.findViewById<ViewGroup?>(R.id.appPageStateContainer)
        val emptyLayout = createPageStateBuilder().emptyLayout
        // LiveData hands its last list to a new observer, so a recreated view shows the earlier
        // items again.
        viewModel.loadedData.observe(viewLifecycleOwner) { list ->
            listAdapter.submitList(list)
            refreshLayout?.isRefreshing = false
            if (stateContainer != null) {
                stateContainer.removeAllViews()
                // With the default builder, an empty list inflates empty_list_layout and shows the
                // container; a three-item list leaves the container with no children, so it
                // becomes GONE.
                if (list.isEmpty() && emptyLayout != 0) {
                    LayoutInflater.from(requireContext()).inflate(emptyLayout, stateContainer, true)
                }
                stateContainer.visibility = if (stateContainer.childCount > 0) View.VISIBLE else View.GONE
            }
        }
    }
}
