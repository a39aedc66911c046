/*
 * Shows the list of Test items, with rows built from R.layout.item_test by the adapter that
 * createPageAdapter returns. Each time the view is created, it wires the binding to this fragment,
 * its view model and the view lifecycle, then starts a load.
 */
package com.quaravia.aicameraxiuxiu.module.test_tab.test_list

import android.os.Bundle
import android.view.View
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.Test
import com.quaravia.aicameraxiuxiu.databinding.TestFragmentListBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseListFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createPageAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestListFragment : MYBaseListFragment<TestFragmentListBinding, TestListViewModel, Test>() {

    override val viewModel: TestListViewModel by viewModel()

    override val adapter: CommonAdapter<Test> = createPageAdapter(R.layout.item_test)

    override fun hasTopBar(): Boolean = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Lets the layout observe LiveData, tied to the view so that the observers end with it.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.page = this
        binding.viewModel = viewModel
        // Runs on every view creation, including after a rotation, so the list loads again each
        // time.
        viewModel.startLoad()
    }
}
