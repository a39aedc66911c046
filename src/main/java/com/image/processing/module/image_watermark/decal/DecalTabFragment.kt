/*
 * Shows decal categories as tabs over a ViewPager, with one DecalListFragment page for each
 * category. After binding, DecalTabViewModel.loadTabs delivers the category list. Only then is the
 * pager adapter built and the TabLayout attached, so the tabs and pages match that list. Each page
 * receives its category's items, serialized with the Koin-provided Moshi, as a "list" argument
 * that DecalListViewModel parses back with Gson.
 */
package com.image.processing.module.image_watermark.decal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welsalia.base.arch.BaseVMFragment
import com.image.processing.databinding.FragmentDecalTabBinding
import com.squareup.moshi.Moshi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class DecalTabFragment : BaseVMFragment<FragmentDecalTabBinding, DecalTabViewModel>() {

    override val viewModel by viewModel<DecalTabViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            page = this@DecalTabFragment
            this.viewModel = this@DecalTabFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        topBar?.setTitle("")

        viewModel.loadTabs {

            // Keeps every page in memory: with five categories, all five list fragments are
            // retained instead of being recreated on swipe.
            binding.viewPager.offscreenPageLimit = it.size

            binding.viewPager.adapter =
                object : FragmentStatePagerAdapter(
                    childFragmentManager,
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {
                    override fun getCount(): Int = it.size

                    override fun getItem(position: Int): Fragment {
                        // Uses the raw List adapter, so Moshi serializes each element by its
                        // runtime class.
                        val json = KoinJavaComponent.get(Moshi::class.java).adapter(List::class.java)
                            .toJson(it[position].appResourceVoList)

                        // Data reaches the page only through arguments, so a page that the state
                        // adapter recreates receives the same list.
                        return childFragmentManager.fragmentFactory.instantiate(
                            requireContext().classLoader,
                            DecalListFragment::class.java.name
                        ).apply {
                            arguments = Bundle().apply {
                                putString("list", json)
                            }
                        }
                    }

                    override fun getPageTitle(position: Int): CharSequence {
                        return it[position].label.toString()
                    }

                    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                        super.setPrimaryItem(container, position, `object`)
                    }
                }

            // Tab titles come from getPageTitle, which gives each category's label.
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }
    }

    override fun hasTopBar(): Boolean = false
}
