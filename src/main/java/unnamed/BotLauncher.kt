/*
 * Opens the AI bot or face-swap screens after first writing shared LiveData state. If the SDK has
 * not started, it starts it and hands the result to an init action that either navigates or shows
 * a toast.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.welsalia.base.util.ActivityIntentBuilder
import com.zalratro.module.ai_bot.AiBotFragment
import com.zalratro.module.ai_bot.AiFaceFragment
import com.bytedance.sdk.pai.PAISdk

object BotLauncher {
    /**
     * These fields are process-wide and written through value, which LiveData only allows on the
     * main thread, so openBot and openFaceSwap must be called there.
     */
    val botId = MutableLiveData("")
    val loading = MutableLiveData(false)
    val filingInfo = MutableLiveData("")
    val hint = MutableLiveData("")

    /**
     * 启动 AI Bot 聊天界面
     *
     * @param fragmentActivity 跳转页面
     */
    @JvmStatic
    fun openBot(fragmentActivity: FragmentActivity, id: String) {
        loading.value = false
        botId.value = id
        filingInfo.value = "网信算备110108823483901230065号 备案模型：豆包企业版大模型算法"
        if (PAISdk.isStartSuccess()) {
            ActivityIntentBuilder(fragmentActivity).startFragment(AiBotFragment::class.java)
        } else {
            runWhenSdkReady(AiBotInitAction(fragmentActivity))
        }
    }

    /**
     * 启动 AI Face 界面
     */
    @JvmStatic
    fun openFaceSwap(fragmentActivity: FragmentActivity) {
        // botId is left as the last openBot call set it.
        loading.value = false
        filingInfo.value = "网信算备110108823483901230065号 备案模型：豆包企业版大模型算法"
        if (PAISdk.isStartSuccess()) {
            ActivityIntentBuilder(fragmentActivity).startFragment(AiFaceFragment::class.java)
        } else {
            runWhenSdkReady(AiFaceInitAction(fragmentActivity))
        }
    }

    /**
     * sdk 准备就绪后执行
     * sdk 未启动时先启动 sdk,再把启动结果交给 action
     */
    @JvmStatic
    fun runWhenSdkReady(action: Function1<Boolean, Unit>) {
        if (PAISdk.isStartSuccess()) {
            action.invoke(true)
        } else {
            // The action gets the start result whether it succeeded or failed, and decides whether
            // to navigate.
            PAISdk.start { action.invoke(it) }
        }
    }
}
