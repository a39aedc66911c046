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
import org.koin.android.viewmodel.ext.android.viewModel

class AiTextGeneratedGraphDetailsFragment :
    MYBaseFragment<FragmentAiTextGeneratedGraphDetailsBinding, AiTextGeneratedGraphDetailsViewModel>() {
    companion object Launcher {
        const val DEFAULT_ZERO = 0

        /**
         * Stores the item under "photo_album", the key the view model reads it from, then opens
         * this fragment.
         */
        fun start(any: FragmentActivity, photoAlbumItem: PhotoAlbumItem) {
            val intentStarter = com.welsalia.base.util.e(any)
            intentStarter.b("photo_album", photoAlbumItem)
            com.welsalia.base.util.e.a(intentStarter, AiTextGeneratedGraphDetailsFragment::class.java)
        }
    }

    private var loadingDialog: Dialog? = null

    /**
     * The fragment arguments are passed as the view model's parameters, which supply the Bundle it
     * reads.
     */
    private val viewModel: AiTextGeneratedGraphDetailsViewModel by viewModel {
        cl.b_2.a(arguments)
    }

    override fun r(): AiTextGeneratedGraphDetailsViewModel = viewModel

    override fun m(): Boolean {
        return false
    }

    override fun n(view: View, bundle: Bundle?) {
        super.n(view, bundle)
        k().setViewModel(r())
        k().setPage(this)
        k().setLifecycleOwner(viewLifecycleOwner)
        d_3?.m("")
        // Input under 100 characters updates the length counter; longer input shows a notice and
        // is cut to its first 100 characters.
        r().promptInput.observe(viewLifecycleOwner) {
            if (it.length < 100) {
                r().promptLength.value = it.length
            } else {
                b0.e.d(this, "提示词最多不超过${100}个字欧~")
                val tempStr = it.substring(0, 100)
                r().promptInput.value = tempStr
            }
        }
        // Listener types follow the view model's value types: strength and scale are Double, DDIM
        // steps Long.
        k().strengthSeekBar.setOnSeekBarChangeListener(ProgressFractionSeekListener(this))
        k().scaleSeekBar.setOnSeekBarChangeListener(ProgressDoubleSeekListener(this))
        k().ddimStepsSeekBar.setOnSeekBarChangeListener(
            ProgressLongSeekListener(
                this
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // A new dialog is built on every resume, replacing the previous reference.
        loadingDialog = Dialog(requireContext(), R.style.dialog_style)
        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_loading, null)
        val ivLoading: ImageView = inflate.findViewById(R.id.iv_loading)
        // Spins around the image centre, one full turn per 1000 ms, repeating forever.
        val animation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE

        ivLoading.startAnimation(animation)
        loadingDialog!!.setContentView(inflate)
    }
}
