/*
 * Bundles an AdAppData with its AppLinkEventConfig, launch options, listener and the time the link
 * was opened, and prints all of them as one JSON string.
 */
package app.event

import app.deeplink.DeepLinkListener
import com.ss.android.ad.applinksdk.log.ErrorLogger
import org.json.JSONObject

class NativeAppLinkModel{
    constructor(model: AdAppData, eventConfig: AppLinkEventConfig) {
        this.model = model
        this.eventConfig = eventConfig
        // cid is copied once here, so changing model.cid later does not update it.
        this.cid = model.cid
    }

    val model: AdAppData

    var listener: DeepLinkListener? = null
    var options: AppLinkOptions? = null


    val cid: Long


    val eventConfig: AppLinkEventConfig
    /**
     * Set by DeepLinkLauncher after a successful startActivity; it stays 0 until then.
     */
    var applinkTime: Long = 0

    override fun toString(): String {
        val json = JSONObject()
        try {
            json.putOpt("cid", this.cid)
            // 嵌套序列化 model：调用自身 toJson() 方法
            json.putOpt("applink_model", this.model.toJson())
            // 嵌套序列化 eventConfig：调用自身 toJson() 方法
            json.putOpt("applink_event_config", this.eventConfig.toJson())
            // 打开时间
            json.putOpt("applink_time", this.applinkTime)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "NativeAppLinkModel toJson")
        }
        return json.toString()
    }
}
