/*
 * Hosts the filter camera screen with no top bar. It binds the view model and itself to the layout
 * and attaches BrightnessSeekBarListener to the seek bar.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera

import android.os.Bundle
import android.view.View
import com.quaravia.aicameraxiuxiu.databinding.FragmentFilterCameraBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterCameraFragment : MYBaseFragment<FragmentFilterCameraBinding, FilterCameraViewModel>() {

    override fun hasTopBar(): Boolean {
        return false
    }

    override val viewModel: FilterCameraViewModel by viewModel<FilterCameraViewModel>()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.page = this
        // Tying the binding to the view lifecycle stops its LiveData observers when the view is
        // destroyed, not only when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner

        topBar?.setTitle("")

        binding.seekBar.setOnSeekBarChangeListener(
            BrightnessSeekBarListener(this)
        )
    }
}
