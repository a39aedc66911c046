/*
 * Hosts the test list inside the home screen's third tab, without a top bar. It exposes itself to
 * the layout as page and, on first creation only, puts a TestListFragment into
 * R.id.testListContainer.
 */
package com.quaravia.aicameraxiuxiu.module.test_tab

import android.os.Bundle
import android.view.View
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.databinding.FragmentTestTabBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import com.quaravia.aicameraxiuxiu.module.test_tab.test_list.TestListFragment
import com.welsalia.common.module.base.AhzyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The home screen's third tab: the test list. */
class TestTabFragment : MYBaseFragment<FragmentTestTabBinding, AhzyViewModel>() {

    override val viewModel: AhzyViewModel by viewModel()

    override fun hasTopBar(): Boolean = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.page = this
        // On restore the child fragment manager brings the list back itself; replacing it again
        // would discard the restored one.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.testListContainer, TestListFragment()).commit()
        }
    }
}
