/*
 * Builds the mine page's rows at runtime: each addItem call inflates a MineItemBinding into
 * binding.mineItems and wires its click. Rows appear in call order, VIP first and then text
 * recognition, and each click starts its page through ActivityIntentBuilder.
 */
package com.quaravia.aicameraxiuxiu.module.mine

import android.os.Bundle
import android.view.View
import com.image.processing.module.text_recognition.ExtractionFragment
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.databinding.FragmentMineBinding
import com.quaravia.aicameraxiuxiu.databinding.MineItemBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import com.welsalia.base.util.ActivityIntentBuilder
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.mine.vip.VipFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The mine page: a row per entry (icon and title); the home screen's last tab. */
class MineFragment : MYBaseFragment<FragmentMineBinding, AhzyViewModel>() {

    override val viewModel: AhzyViewModel by viewModel()

    override fun hasTopBar(): Boolean = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Lets the layout reach this fragment through its page variable.
        binding.page = this
        addItem(R.drawable.mine_vip, getString(R.string.mine_vip)) {
            ActivityIntentBuilder(this).startFragment(VipFragment::class.java)
        }
        addItem(R.drawable.mine_text_recognition, getString(R.string.mine_text_recognition)) {
            ActivityIntentBuilder(this).startFragment(ExtractionFragment::class.java)
        }
    }

    private fun addItem(icon: Int, title: String, onClick: () -> Unit) {
        // attachToRoot true appends the row to mineItems at once, after any rows already there.
        val item = MineItemBinding.inflate(layoutInflater, binding.mineItems, true)
        item.imgRs = icon
        item.title = title
        // Applies the icon and title now instead of on the next frame.
        item.executePendingBindings()
        item.root.setOnClickListener { onClick() }
    }
}
