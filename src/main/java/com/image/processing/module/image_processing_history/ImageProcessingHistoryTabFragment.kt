/*
 * Hosts the processing-history tabs as one list fragment per processing function inside a
 * ViewPager, with a manage-mode flag kept in the view model. ChangeTabManageBtnEvent switches
 * manage mode on or off. A page change or a back press switches it off, and each of those posts a
 * ChangeManageEvent that carries the current function index. The fragment registers with EventBus
 * in initView and unregisters in onDestroy.
 */
package com.image.processing.module.image_processing_history

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welsalia.base.arch.BaseVMFragment
import com.image.processing.ProcessingMenu
import com.image.processing.databinding.FragmentImageProcessingHistoryTabBinding
import event2.ChangeManageEvent
import event2.ChangeTabManageBtnEvent
import log.core.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ImageProcessingHistoryTabFragment : BaseVMFragment<FragmentImageProcessingHistoryTabBinding, ImageProcessingHistoryTabViewModel>() {
    override fun hasTopBar() = false

    override val viewModel: ImageProcessingHistoryTabViewModel by viewModel { parametersOf(arguments) }

    /**
     * Runs on the main thread, which LiveData's value setter requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTabEvent: ChangeTabManageBtnEvent) {
        viewModel.changed.value = changeTabEvent.isManage
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        topBar?.setTitle("")
        EventBus.getDefault().register(this)
        // 设置tab
        val fragments = arrayListOf<Fragment>()
        // Each list page gets its function index under "photo_type". functionIndices and
        // functionNames must line up by position, because the pages are built from the indices
        // while the page count and titles come from the names.
        for (i in ProcessingMenu.functionIndices) {
            fragments.add(childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, ImageProcessingHistoryListFragment::class.java.name).apply {
                arguments = Bundle().apply {
                    putInt("photo_type", i)
                }
            })
        }
        // Keeping every page alive lets each list fragment keep its state while the tabs are
        // swiped.
        binding.viewPager.offscreenPageLimit = ProcessingMenu.functionNames.size
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return ProcessingMenu.functionNames.size
            }

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getPageTitle(position: Int): CharSequence {
                return ProcessingMenu.functionNames[position]
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Maps the tab position to its function index, so position 0 gives
                // functionIndices[0], the same default the view model starts with.
                viewModel.pageIndex.value = ProcessingMenu.functionNames.run { ProcessingMenu.functionIndices[position] }
                // Changing tabs always leaves manage mode, and the event tells the list pages
                // which function is shown and that manage mode is off.
                viewModel.changed.value = false
                EventBus.getDefault().post(ChangeManageEvent(viewModel.pageIndex.value!!, viewModel.changed.value!!))
            }
        })
        binding.tabTopLayout.setupWithViewPager(binding.viewPager)
        ImmersiveUtils.applyImmersive(activity)
        ImmersiveUtils.applyStatusBarStyle(activity)
    }

    override fun onBackPressed(): Boolean {
        // In manage mode a back press only leaves manage mode; otherwise it closes the activity as
        // cancelled.
        if (viewModel.changed.value == true) {
            viewModel.changed.value = false
            EventBus.getDefault().post(ChangeManageEvent(viewModel.pageIndex.value!!, viewModel.changed.value!!))
            return true
        }
        activity?.takeIf { !it.isFinishing }?.let { act ->
            act.setResult(Activity.RESULT_CANCELED)
            act.finish()
        } ?: kotlin.run {
            Logger.info("IntentUtils activity is null or is finishing")
        }
        // The press counts as handled even when there was no activity to finish.
        return true
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
