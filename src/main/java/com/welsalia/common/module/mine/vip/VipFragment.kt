/*
 * Binds the VIP page to AhzyVipViewModel. Taps on a product row go to select, the buy button goes
 * to buy, and the goods LiveData feeds the adapter. Loading starts on every initView, so a
 * recreated view reloads the list and the first product is chosen again.
 */
package com.welsalia.common.module.mine.vip

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.databinding.FragmentVipBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.common.data.bean.GoodInfoWrap
import listener.ItemClickCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The VIP page: the products, one of them chosen, and the buy button. */
class VipFragment : BaseVMFragment<FragmentVipBinding, AhzyVipViewModel>() {

    override val viewModel: AhzyVipViewModel by viewModel()

    /**
     * Rows use item_good, and updates are diffed through the callback from ListHelper.
     */
    private val goodsAdapter = object : CommonAdapter<GoodInfoWrap>(diffCallback = ListHelper.getSimpleItemCallback()) {
        override fun getLayoutId(): Int = R.layout.item_good
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
        topBar?.setTitle(R.string.mine_vip)
        goodsAdapter.itemClickListener = object : ItemClickCallback<GoodInfoWrap> {
            // select flips the ObservableBoolean inside each existing wrap in place; no new list
            // is submitted.
            override fun onItemClick(itemView: View, view: View, t: GoodInfoWrap, position: Int) = viewModel.select(t)
        }
        binding.goodsList.layoutManager = LinearLayoutManager(requireContext())
        binding.goodsList.adapter = goodsAdapter
        binding.buyButton.setOnClickListener { viewModel.buy() }
        // Observed with the view's lifecycle, so the observer goes away with the view and the next
        // view adds its own.
        viewModel.goods.observe(viewLifecycleOwner) { goodsAdapter.submitList(it) }
        viewModel.loadGoods()
    }
}
