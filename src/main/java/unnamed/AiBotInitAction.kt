/*
 * Callback that receives the SDK start result: on success it opens AiBotFragment from the held
 * activity, and on failure it shows a toast saying the chat bot failed to initialize.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import toast.ToastHelper

import com.welsalia.base.util.ActivityIntentBuilder
import com.zalratro.module.ai_bot.AiBotFragment

class AiBotInitAction(
    private val fragmentActivity: FragmentActivity
) : Function1<Boolean, Unit> {

    override operator fun invoke(it: Boolean) {
        if (it) {
            ActivityIntentBuilder(fragmentActivity).startFragment(AiBotFragment::class.java)
        } else {
            ToastHelper.showToast(fragmentActivity, "聊天机器人初始化失败,无法正常前往")
        }
    }
}
