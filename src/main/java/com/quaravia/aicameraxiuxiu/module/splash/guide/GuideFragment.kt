package com.quaravia.aicameraxiuxiu.module.splash.guide

import android.os.Bundle
import android.view.View
import com.quaravia.aicameraxiuxiu.databinding.FragmentGuideBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The guide: each tap on the page shows the next picture; the last tap opens the home tabs. */
class GuideFragment : MYBaseFragment<FragmentGuideBinding, GuideViewModel>() {

    override val viewModel: GuideViewModel by viewModel()

    override fun hasTopBar(): Boolean = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.page = this
        binding.viewModel = viewModel
    }
}
