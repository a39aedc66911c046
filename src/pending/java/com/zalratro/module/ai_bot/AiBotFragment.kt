package com.zalratro.module.ai_bot

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyViewModel
import com.zalratro.R
import com.zalratro.databinding.FragmentAiBotBinding
import com.bytedance.sdk.pai.PAISdk
import com.bytedance.sdk.pai.model.PAIWidgetBotChatParams
import immersive.ImmersiveUtils
import koin.KoinAppHolder
import org.koin.android.viewmodel.ext.android.viewModel
import unlock.AiBotUnlocker
import unnamed.BotLauncher

class AiBotFragment : BaseVMFragment() {
    val viewModel by viewModel<AhzyViewModel>()
    val promptText = MutableLiveData<String>(
        BotLauncher.botId.value ?: ""
    )
    val chatEnabled = MutableLiveData(BotLauncher.loading.value ?: false)
    val lastMessage = MutableLiveData(BotLauncher.filingInfo.value ?: "")

    // 通过 Koin 获取 unlocker，获取失败时为 null
    val unlocker: AiBotUnlocker? = try {
        (KoinAppHolder.koinApplication ?: error("KoinApplication has not been started"))
            .koin.get<AiBotUnlocker>()
    } catch (e: Exception) {
        null
    }

    override fun m() = false

    override fun n(view: View, savedInstanceState: Bundle?) {
        super.n(view, savedInstanceState)
        (k() as FragmentAiBotBinding).setPage(this)
        (k() as FragmentAiBotBinding).setLifecycleOwner(this@AiBotFragment.viewLifecycleOwner)
        d_3?.m("")

        ImmersiveUtils.setupStatusBar(requireActivity())

        ImmersiveUtils.setupNavigationBar(activity)

        val botChatParams = PAIWidgetBotChatParams(promptText.value)

        // 设置Listener
        botChatParams.setListener(
            AiBotChatListener(
                this
            )
        )

        // 设置ToolListener
        botChatParams.setBotToolListener(
            AiBotToolListener(
                this
            )
        )

        val widget = PAISdk.factory().createBotChat(botChatParams)

        // 3.1 添加Fragment到Activity
        requireActivity().getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_container_ai_bot, widget.fragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        BotLauncher.runWhenSdkReady {

        }
    }

    override fun r(): BaseViewModel {
        return viewModel
    }


}
