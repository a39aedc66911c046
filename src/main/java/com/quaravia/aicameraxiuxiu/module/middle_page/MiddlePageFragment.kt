package com.quaravia.aicameraxiuxiu.module.middle_page

import com.quaravia.aicameraxiuxiu.databinding.FragmentMiddlePageBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import com.welsalia.common.module.base.AhzyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The home screen's second tab. */
class MiddlePageFragment : MYBaseFragment<FragmentMiddlePageBinding, AhzyViewModel>() {

    override val viewModel: AhzyViewModel by viewModel()

    override fun hasTopBar(): Boolean = false
}
