/*
 * Connects the chat SDK's bot callbacks to the hosting AiBotFragment. A bot button click asks for
 * microphone permission, and a back click leaves the page only once botLoading is false. Error
 * code -10 leads to a storage permission request. The unlock flow is answered through the
 * fragment's unlocker, or approved at once when there is none. The listener keeps no state of its
 * own and reads botLoading and unlocker from the fragment at the moment each callback runs.
 */
package com.zalratro.module.ai_bot

import android.Manifest
import com.welsalia.permission.PermissionRequester.requestPermissions
import com.bytedance.sdk.pai.interfaces.IPAIBotChatListener
import com.bytedance.sdk.pai.interfaces.PAIBotButtonScene
import com.bytedance.sdk.pai.interfaces.PAIBotChatBizType
import com.bytedance.sdk.pai.interfaces.UnlockCallback
import com.bytedance.sdk.pai.model.PAIError
import com.bytedance.sdk.pai.model.PAIOthers
import com.bytedance.sdk.pai.model.PAIUnlockModel
import com.bytedance.sdk.pai.model.bot.PAIBotMessage
import com.bytedance.sdk.pai.model.bot.PAIBotUsage

class AiBotChatListener(private val fragment: AiBotFragment) : IPAIBotChatListener {

    /**
     * Answers true for every biz type and every message, including a null message.
     */
    override fun isBlock(type: PAIBotChatBizType, message: PAIBotMessage?): Boolean {
        return true
    }

    override fun onEnter() {
        // 无事可做
    }

    /**
     * Ignores scene, flag and text, so every button click makes the same RECORD_AUDIO request,
     * with an explanation text and a denial text; the three trailing lambdas do nothing, and the
     * middle one returns false.
     */
    override fun onBotBtnClick(scene: PAIBotButtonScene?, flag: Boolean, text: String?, ) {
        fragment.requestPermissions(
            listOf(
                Manifest.permission.RECORD_AUDIO
            ),
            "录音权限:用于录音发送语音,无权限则无法正常使用此功能",
            "未获得权限无法使用",
            { /* 可选 */ },
            { /* 可选 */ false },
            {}
        )
    }

    override fun onChatResponse(param: PAIBotUsage?, others: PAIOthers?) {
        // 无事可做
    }

    override fun onBackBtnClick() {
        // The check is written as == false so that a null value acts like loading: the page is
        // left only when loading is known to be finished.
        if (fragment.botLoading.value == false) {
            fragment.navigateBack()
        }
    }

    override fun onError(error: PAIError?) {
        // 错误码 -10 是读写权限问题
        if (error?.code == -10) {
            // Uses the array-plus-request-code overload with code 1; other codes and a null error
            // do nothing.
            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }

    override fun unlockFlowStart(type: PAIBotChatBizType, callback: UnlockCallback?) {
        // 获取unlocker，如果未配置则直接通过
        val unlocker = fragment.unlocker
        if (unlocker != null) {
            // The unlocker's result goes straight to the callback, so a false result reports a
            // refused unlock; if callback is null the result is dropped.
            unlocker.unlock { unlocked ->
                callback?.onConfirm(unlocked, PAIUnlockModel.Builder("").build())
            }
        } else {
            // 未配置解锁方法，直接通过
            if (callback != null) {
                // With no unlocker, the callback gets true and a model built the same way as in
                // the unlocker branch.
                val unlockModel = PAIUnlockModel.Builder("").build()
                callback.onConfirm(true, unlockModel)
            }
        }
    }
}
