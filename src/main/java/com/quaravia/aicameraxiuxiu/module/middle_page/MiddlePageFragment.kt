/*
 * Shows the processing-history tab page inside the home screen, without the shared top bar. On
 * first creation it places an ImageProcessingHistoryTabFragment into the R.id.middle_page
 * container, and Koin supplies the view model.
 */
package com.quaravia.aicameraxiuxiu.module.middle_page

import android.os.Bundle
import android.view.View
import com.image.processing.module.image_processing_history.ImageProcessingHistoryTabFragment
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.databinding.FragmentMiddlePageBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import com.welsalia.common.module.base.AhzyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The home screen's second tab: the processing history, one tab per image tool. */
class MiddlePageFragment : MYBaseFragment<FragmentMiddlePageBinding, AhzyViewModel>() {

    override val viewModel: AhzyViewModel by viewModel()

    override fun hasTopBar(): Boolean = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Skipped on restore because the child fragment manager brings the fragment back itself;
        // replacing it again would discard the restored fragment and its state.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.middle_page, ImageProcessingHistoryTabFragment()).commit()
    }
}
