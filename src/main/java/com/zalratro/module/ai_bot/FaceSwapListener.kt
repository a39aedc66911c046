package com.zalratro.module.ai_bot

import com.bytedance.sdk.pai.interfaces.IPAIFaceSwapListener
import com.bytedance.sdk.pai.interfaces.PAIFaceSwapBizType
import com.bytedance.sdk.pai.interfaces.UnlockCallback
import com.bytedance.sdk.pai.model.PAIError
import com.bytedance.sdk.pai.model.PAIUnlockModel
import log.core.Logger

/**
 * Face-swap widget callbacks. The page is reached through the login and VIP gate, so generating
 * and downloading are not blocked again here.
 */
class FaceSwapListener : IPAIFaceSwapListener {
    override fun isBlock(type: PAIFaceSwapBizType): Boolean = false

    override fun unlockFlowStart(type: PAIFaceSwapBizType, callback: UnlockCallback?) {
        // 未配置解锁方法，直接通过
        callback?.onConfirm(true, PAIUnlockModel.Builder("").build())
    }

    override fun onError(error: PAIError?) {
        Logger.error("face swap error: %s", error)
    }
}
