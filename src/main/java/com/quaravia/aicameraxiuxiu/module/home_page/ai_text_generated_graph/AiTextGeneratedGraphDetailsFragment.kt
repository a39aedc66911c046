/*
 * Shows the details screen for one PhotoAlbumItem and the controls for generating again from it.
 * start() puts the item into the launch extras under "photo_album", and the view model is built
 * from the fragment arguments that carry that extra. initView binds the page, limits the prompt to
 * 100 characters and attaches listeners to the three seek bars. onResume prepares a loading dialog
 * with a spinning icon.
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
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.databinding.FragmentAiTextGeneratedGraphDetailsBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseFragment
import com.welsalia.base.util.ActivityIntentBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import toast.ToastHelper

class AiTextGeneratedGraphDetailsFragment :
    MYBaseFragment<FragmentAiTextGeneratedGraphDetailsBinding, AiTextGeneratedGraphDetailsViewModel>() {
    companion object Launcher {
        const val DEFAULT_ZERO = 0

        /**
         * The "photo_album" key must match the key the view model reads from its bundle, or the
         * item arrives as null.
         */
        fun start(activity: FragmentActivity, photoAlbumItem: PhotoAlbumItem) {
            val intentStarter = ActivityIntentBuilder(activity)
            intentStarter.putExtra("photo_album", photoAlbumItem)
            intentStarter.startFragment(AiTextGeneratedGraphDetailsFragment::class.java)
        }
    }

    var loadingDialog: Dialog? = null

    /**
     * Koin passes the fragment arguments into the view model constructor as its Bundle parameter.
     */
    override val viewModel: AiTextGeneratedGraphDetailsViewModel by viewModel {
        parametersOf(arguments)
    }

    override fun hasTopBar(): Boolean {
        return false
    }

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)
        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = viewLifecycleOwner
        topBar?.setTitle("")
        viewModel.promptWords.observe(viewLifecycleOwner) {
            // A null prompt is skipped, so promptLength keeps its last value.
            if (it == null) return@observe
            // Cutting the text writes back to promptWords, which runs this observer again. For
            // example, 130 characters shows the toast and cuts to 100, and the second pass sets
            // promptLength to 100.
            if (it.length <= 100) {
                viewModel.promptLength.value = it.length
            } else {
                ToastHelper.showToast(this, "提示词最多不超过${100}个字欧~")
                viewModel.promptWords.value = it.substring(0, 100)
            }
        }
        binding.strengthSeekBar.setOnSeekBarChangeListener(ProgressFractionSeekListener(this))
        binding.scaleSeekBar.setOnSeekBarChangeListener(ProgressDoubleSeekListener(this))
        binding.ddimStepsSeekBar.setOnSeekBarChangeListener(
            ProgressLongSeekListener(
                this
            )
        )
    }

    override fun onResume() {
        super.onResume()
        if (loadingDialog?.isShowing == true) return
        // Each resume builds a new dialog, replacing the previous reference, unless one is showing.
        loadingDialog = Dialog(requireContext(), R.style.dialog_style)
        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_loading, null)
        val ivLoading: ImageView = inflate.findViewById(R.id.iv_loading)
        // The icon turns from 0 to 360 degrees around its own centre, since both pivots are 0.5 of
        // its size.
        val animation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Each turn takes 1000 ms and repeats with no end.
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE

        ivLoading.startAnimation(animation)
        // The dialog only gets its content here; nothing in this class calls show on it.
        loadingDialog!!.setContentView(inflate)
    }
}
