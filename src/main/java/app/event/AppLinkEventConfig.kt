/*
 * Carries the labels, tag, refer and extra settings for deep-link events and serializes them to
 * JSON, adding a fixed open_scene and extra_value of 0. NativeAppLinkModel nests this JSON under
 * applink_event_config.
 */
package app.event

import com.ss.android.ad.applinksdk.log.ErrorLogger
import org.json.JSONObject

/**
 * 深链接事件配置模型（AppLinkEventConfig）
 * 功能：管理深链接事件的标签、扩展字段等配置项。
 */
class AppLinkEventConfig {
    // ========== 核心标签 ==========
    /** 深度链接唤醒成功事件标签 */
    var deeplinkSuccessLabel: String? = null
    /** 深度链接唤醒失败事件标签 */
    var deeplinkFailedLabel: String? = null
    /** 打开 URL 事件标签 */
    var openUrlAppLabel: String? = null

    /** 自定义标签 */
    var tag: String? = null
    /** 引用标识 */
    var refer: String? = null

    // ========== 扩展字段 ==========
    /** 是否启用 V3 事件上报 */
    var enableV3Event: Boolean = false
    /** 扩展参数 */
    var extra: JSONObject? = null
    /**
     * Marked transient for JVM serialization and left out of toJson().
     */
    @Transient
    var cachedValue: Any? = null

    /**
     * 转换为JSON对象
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // Null labels, tag, refer or extra are skipped by putOpt and leave no key. For the same
        // reason, the params_json entry written with null never appears.
        try {
            jsonObject.putOpt("deeplink_success_label", this.deeplinkSuccessLabel)
            jsonObject.putOpt("deeplink_failed_label", this.deeplinkFailedLabel)
            jsonObject.putOpt("open_url_app_label", this.openUrlAppLabel)
            jsonObject.putOpt("tag", this.tag)
            jsonObject.putOpt("refer", this.refer)
            // open_scene 固定为 0
            jsonObject.putOpt("open_scene", 0)
            jsonObject.putOpt("enable_v3_event", this.enableV3Event)
            // A non-null extra is put in as a nested JSON object.
            jsonObject.putOpt("extra", this.extra)
            // extra_value 固定为 0
            jsonObject.putOpt("extra_value", 0)
            // params_json 固定为 null
            jsonObject.putOpt("params_json", null)
        } catch (e: Exception) {
            // A failure is logged and the partly filled object is still returned.
            ErrorLogger.logError(e, "AppLinkEventConfig toJson")
        }
        return jsonObject
    }

    /**
     * 以JSON字符串形式输出
     */
    override fun toString(): String {
        return toJson().toString()
    }

    companion object
}
