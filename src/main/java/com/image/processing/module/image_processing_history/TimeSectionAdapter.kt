/*
 * Shows each day group as a section whose own RecyclerView lays that day's records out in a
 * three-column grid. The outer adapter binds the group bean with the fragment as its click
 * listener. Each bind then installs a new inner adapter, whose clicks go to
 * HistoryItemClickListener, and submits the sorted records.
 */
package com.image.processing.module.image_processing_history

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.image.processing.BR
import com.image.processing.R
import com.image.processing.data.bean.ImageProcessingHistoryBean
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.databinding.ItemImageProcessingHistoryTimeBinding

class TimeSectionAdapter(
    private val fragment: ImageProcessingHistoryListFragment,
    diffCallback: DiffUtil.ItemCallback<ImageProcessingHistoryBean>
) : CommonAdapter<ImageProcessingHistoryBean>(
    BR.viewModel,
    BR.onItemClickListener,
    diffCallback = diffCallback,
    itemClickListener = fragment
) {

    override fun getLayoutId(): Int {
        return R.layout.item_image_processing_history_time
    }

    // Each day section hosts its own three-column grid of history items.
    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The safe cast gives null for any other binding type, and the ?. calls then skip the
        // setup.
        val viewBinding = holder.binding as? ItemImageProcessingHistoryTimeBinding
        viewBinding?.recyclerView?.layoutManager =
            GridLayoutManager(fragment.requireContext(), 3, RecyclerView.VERTICAL, false)
        // A new layout manager and adapter are made on every bind, so a recycled holder never
        // keeps the inner list of the previous section.
        viewBinding?.recyclerView?.adapter =
            object : CommonAdapter<ImageProcessingHistoryTable>(
                BR.viewModel, diffCallback = ListHelper.getSimpleItemCallback(),
                itemClickListener = HistoryItemClickListener(fragment)
            ) {
                override fun getLayoutId(): Int {
                    return R.layout.item_image_processing_history
                }
            }
        val timeAdapter = viewBinding?.recyclerView?.adapter as CommonAdapter<ImageProcessingHistoryTable>
        // Records come from the view model's dataList at this position, so that list must match
        // this adapter's items; sortedWith makes a copy and leaves the group's order unchanged.
        timeAdapter.submitList(fragment.viewModel.dataList[position].itemList?.sortedWith(TableTimeComparator()))
    }
}
