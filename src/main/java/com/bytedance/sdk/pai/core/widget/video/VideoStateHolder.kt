/*
 * Process-wide shared state for the video widgets: the host's video listener, and a one-shot
 * template handed from one screen to the next.
 */
package com.bytedance.sdk.pai.core.widget.video

import com.bytedance.sdk.pai.interfaces.IPAIVideoListener
import com.bytedance.sdk.pai.model.video.PAIVideoTplCfg

object VideoStateHolder {
    var listener: IPAIVideoListener? = null

    private var pendingTemplate: PAIVideoTplCfg? = null

    /** 取出当前保存的 pendingTemplate 并将其清空 */
    fun takePendingTemplate(): PAIVideoTplCfg? {
        // Reads and clears, so a second call returns null until setPendingTemplate is called
        // again.
        var result: PAIVideoTplCfg? = pendingTemplate
        pendingTemplate = null
        return result
    }

    fun setPendingTemplate(pendingTemplate: PAIVideoTplCfg?) {
        VideoStateHolder.pendingTemplate = pendingTemplate
    }
}
