/*
 * Holds one ad's deep-link fields. AdAppDataBuilder fills a single instance, build() checks it and
 * fills in a default back URL, and toJson() writes a subset of the fields, which
 * NativeAppLinkModel nests in its own JSON.
 */
package app.event

import android.content.Intent
import app.deeplink.AppLinkSdk
import com.ss.android.ad.applinksdk.log.ErrorLogger
import org.json.JSONObject

/**
 * 广告应用数据模型（AdAppData）
 * 功能：封装深链接广告数据。
 */
class AdAppData {
    // ========== 核心业务字段 ==========
    var cid: Long = 0
    /** 是否为广告 */
    var isAd: Boolean = true
    var logExtra: String? = ""
    var openUrl: String? = ""
    var packageName: String? = ""
    var rawBackUrl: String? = ""
    var isBlocked: Boolean = false
    /**
     * intent, openType, intentFlags and status are not written by toJson().
     */
    var intent: Intent? = null
    var inAutoAllowList: Boolean = false
    var openType: Int = 1
    /** Flags for the open's intent (set by the special-scheme open of AppLinkUtils). */
    @JvmField
    var intentFlags: Int = 0

    /**
     * 广告状态（markAsProcessed 时设为 2）
     */
    var status: Int? = null

    /**
     * 转换为JSON对象
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // putOpt skips null values, so a null logExtra, openUrl, packageName or rawBackUrl leaves
        // no key at all. An exception is logged and the partly filled object is still returned.
        try {
            jsonObject.putOpt("cid", this.cid)
            jsonObject.putOpt("group_id", 0L)
            jsonObject.putOpt("is_ad", this.isAd)
            jsonObject.putOpt("log_extra", this.logExtra)
            jsonObject.putOpt("open_url", this.openUrl)
            jsonObject.putOpt("package_name", this.packageName)
            jsonObject.putOpt("raw_back_url", this.rawBackUrl)
            // is_from_landing_page 与 is_auto_jump 固定为 false
            jsonObject.putOpt("is_from_landing_page", false)
            jsonObject.putOpt("is_auto_jump", false)
            jsonObject.putOpt("is_blocked", this.isBlocked)
            jsonObject.putOpt("in_auto_allow_list", this.inAutoAllowList)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "AdAppData toJson")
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

    class AdAppDataBuilder {

        /**
         * The builder owns one instance and build() returns that same object, so two build() calls
         * yield the same AdAppData, and later changes made through event alter it.
         */
        val event = AdAppData();

        fun markAsProcessed(): Unit {
            this.event.status = 2;
        }

        fun build(): AdAppData {
            val adAppData = this.event
            // Invalid data is only logged, not rejected: for example, cid = 0 logs the message and
            // the object is still returned.
            if (adAppData.cid <= 0
                || adAppData.logExtra.isNullOrEmpty()
                || adAppData.openUrl.isNullOrEmpty()
            ) {
                ErrorLogger.logMessage("AdAppLinkModel not valid")
            }
            if (adAppData.rawBackUrl.isNullOrEmpty()) {
                adAppData.rawBackUrl = AppLinkSdk.EMPTY
            }
            return adAppData
        }
    }
}
