/*
 * Hosts the SDK bot-chat widget. When the fragment is constructed, it copies the bot id, loading
 * flag and filing info from BotLauncher into its own LiveData and tries to get an AiBotUnlocker
 * from Koin. initView builds the chat params with AiBotChatListener and AiBotToolListener, creates
 * the widget and puts its fragment into fragment_container_ai_bot. Both listeners keep this
 * fragment and later read botLoading and unlocker from it, or call navigateBack on it.
 */
package com.zalratro.module.ai_bot

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.module.base.AhzyViewModel
import com.zalratro.R
import com.zalratro.databinding.FragmentAiBotBinding
import com.bytedance.sdk.pai.PAISdk
import com.bytedance.sdk.pai.model.PAIWidgetBotChatParams
import immersive.ImmersiveUtils
import koin.KoinAppHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import unlock.AiBotUnlocker
import unnamed.BotLauncher

class AiBotFragment : BaseVMFragment<FragmentAiBotBinding, AhzyViewModel>() {
    override val viewModel: AhzyViewModel by viewModel()
    /**
     * Copied once when the fragment is created, so later changes in BotLauncher are not followed;
     * a null value becomes an empty string.
     */
    val botId = MutableLiveData<String>(
        BotLauncher.botId.value ?: ""
    )
    val botLoading = MutableLiveData(BotLauncher.loading.value ?: false)
    val filingInfo = MutableLiveData(BotLauncher.filingInfo.value ?: "")

    // 通过 Koin 获取 unlocker，获取失败时为 null
    val unlocker: AiBotUnlocker? = try {
        (KoinAppHolder.koinApplication ?: error("KoinApplication has not been started"))
            .get<AiBotUnlocker>()
    } catch (e: Exception) {
        null
    }

    override fun hasTopBar() = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.page = this
        // Ties the binding to the view lifecycle rather than the fragment, so observers stop when
        // the view is destroyed.
        binding.lifecycleOwner = this@AiBotFragment.viewLifecycleOwner
        topBar?.setTitle("")

        ImmersiveUtils.applyStatusBarStyle(requireActivity())

        ImmersiveUtils.applyImmersive(activity)

        // Reads the botId snapshot; both listeners are set before createBotChat receives these
        // params.
        val botChatParams = PAIWidgetBotChatParams(botId.value)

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

        // 添加Fragment到Activity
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

}
