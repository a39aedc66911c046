/*
 * Builds the text-to-image settings screen: the fragment binds itself and its view model to the
 * layout, fills three grids (prompt hints, styles, sizes) from the view model's fixed lists, and
 * attaches a listener object to each of three seek bars. Item clicks and seek changes are handled
 * by separate listener classes built with this fragment, so they act on the screen through its
 * public members. A prompt observer caps promptText at 100 characters and mirrors its length into
 * promptLength. The loading dialog is prepared on each resume, and Launcher opens this fragment
 * with an image URL under "img_url".
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.ActivityIntentBuilder
import com.welsalia.base.widget.GridSpacingItemDecoration
import com.quaravia.aicameraxiuxiu.BR
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.DesignBean
import com.quaravia.aicameraxiuxiu.data.bean.SizeBean
import com.quaravia.aicameraxiuxiu.databinding.FragmentAiTextGeneratedGraphBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screen.ScreenInfo
import toast.ToastHelper

class AiTextGeneratedGraphFragment :
    MYBaseFragment<FragmentAiTextGeneratedGraphBinding, AiTextGeneratedGraphViewModel>() {

    /**
     * This class only builds the dialog and sets its content in onResume and never calls show() on
     * it.
     */
    var loadingDialog: Dialog? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun hasTopBar(): Boolean = false

    /**
     * The fragment's arguments, which may be null, go to the view model as its bundle parameter,
     * and the view model reads "img_url" from that bundle.
     */
    override val viewModel: AiTextGeneratedGraphViewModel by viewModel {
        parametersOf(
            arguments
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.page = this
        // Tying bindings to the view lifecycle stops LiveData updates when the view is destroyed,
        // even if the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        topBar?.setTitle("")

        //联想
        binding.recyclerHint.layoutManager = GridLayoutManager(requireContext(), 1)
        // Rounds 2dp to whole pixels: at density 3.0 this is 6.5, truncated to 6.
        binding.recyclerHint.addItemDecoration(
            GridSpacingItemDecoration(
                (2 * ScreenInfo.density + 0.5f).toInt()
            )
        )
        // A one-column grid lays the hint designs out as a vertical list, and each row binds its
        // item to BR.viewModel.
        binding.recyclerHint.adapter = object : CommonAdapter<DesignBean>(
            BR.viewModel,
            diffCallback = ListHelper.getSimpleItemCallback(),
            itemClickListener = DesignItemReplaceListener(this)
        ) {
            override fun getLayoutId(): Int = 2131558597
        }.also {
            it.submitList(viewModel.hintDesigns)
        }


        //风格
        binding.recyclerStyle.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerStyle.addItemDecoration(
            GridSpacingItemDecoration(
                (2 * ScreenInfo.density + 0.5f).toInt()
            )
        )
        // Three-column style grid; the view model marks the first style as selected.
        binding.recyclerStyle.adapter = object : CommonAdapter<DesignBean>(
            BR.viewModel,
            diffCallback = ListHelper.getSimpleItemCallback(),
            itemClickListener = DesignItemClickListener(this)
        ) {
            override fun getLayoutId(): Int = 2131558577
        }.also {
            it.submitList(viewModel.styleList)
        }

        //尺寸
        binding.recyclerSize.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerSize.addItemDecoration(
            GridSpacingItemDecoration(
                (2 * ScreenInfo.density + 0.5f).toInt()
            )
        )
        binding.recyclerSize.adapter = object : CommonAdapter<SizeBean>(
            BR.viewModel,
            diffCallback = ListHelper.getSimpleItemCallback(),
            itemClickListener = SizeItemClickListener(this)
        ) {
            // Size items use a separate click listener because their bean type is SizeBean, not
            // DesignBean.
            override fun getLayoutId(): Int = 2131558594
        }.also {
            it.submitList(viewModel.sizeList)
        }

        binding.strengthSeekBar.setOnSeekBarChangeListener(FractionSeekListener(this))
        binding.scaleSeekBar.setOnSeekBarChangeListener(DoubleSeekListener(this))
        binding.ddimStepsSeekBar.setOnSeekBarChangeListener(LongSeekListener(this))

        // Writing the truncated text back fires this observer again; on that pass the length is
        // 100, so promptLength becomes 100 and the toast is not shown twice. Pasting 120
        // characters, for example, gives one toast and leaves the first 100.
        viewModel.promptText.observe(viewLifecycleOwner) {
            if (it.length <= 100) {
                viewModel.promptLength.value = it.length
            } else {
                ToastHelper.showToast(this, "提示词最多不超过100个字欧~")
                viewModel.promptText.value = it.substring(0, 100)
            }

        }

    }


    /**
     * Each resume builds a new dialog and overwrites loadingDialog unless the current one is
     * showing, so it stays null until the first resume.
     */
    override fun onResume() {
        super.onResume()
        if (loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(requireContext(), R.style.NoBackDimDialog)
        val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.loading_layout, null)
        val circleIv = inflate.findViewById<ImageView>(R.id.circle_iv)
        // Pivots at half of the icon's own width and height, so it spins about its centre, one
        // full turn every 1000 ms without end.
        val animation: Animation = RotateAnimation(
            0.0f,
            360.0f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        circleIv.startAnimation(animation)
        loadingDialog!!.setContentView(inflate)

    }

    /**
     * The URL travels as an intent extra under "img_url", the key the view model reads from its
     * bundle.
     */
    object Launcher {
        /**
         * 启动Activity
         */
        fun start(activity: FragmentActivity, imgUrl: String) {
            ActivityIntentBuilder(activity).apply {
                putExtra("img_url", imgUrl)
                startFragment(AiTextGeneratedGraphFragment::class.java)
            }
        }
    }

}
