/*
 * Forwards SDK tracking events to the Settings2 service from the service locator. runtimeAdEnabled
 * guards user events, and runtimeEnabled guards the two ad event methods. With a flag off, the
 * method only logs and sends nothing. Each send resolves Settings2 anew and does nothing if the
 * lookup returns null.
 */
package ad.provider.impl

import download.json.JsonUtils
import ad.download.settings.SdkLogger
import app.settings.Settings2
import model.EventModel
import provider.AdEventProvider
import org.json.JSONObject
import service.locator.Services

/**
 * 定义：上报事件到服务端的能力定义
 */
class AdEventProviderImpl(runtimeAdEnabled: Boolean, runtimeEnabled: Boolean) : AdEventProvider {

    val runtimeAdEnabled = runtimeAdEnabled
    val runtimeEnabled = runtimeEnabled

    override fun sendUserEvent(event: String, params: JSONObject) {
        if (runtimeAdEnabled) {
            SdkLogger.reportError(
                "AdEventProviderImpl",
                "sendUserEvent",
                "采用Runtime的能力,发送下载SDK的用户侧埋点"
            )
            // This marks the caller's params object itself, so the caller sees enable_ad_runtime
            // set to 1 afterwards.
            JsonUtils.putJsonValue(params, "enable_ad_runtime", 1)
            val settings = Services.ServiceLookup.resolve(Settings2::class.java)
            if (settings != null) {
                settings.onEventV3(event, params)
            }
        } else {
            SdkLogger.reportError(
                "AdEventProviderImpl",
                "sendUserEvent",
                "未采用Runtime能力,使用初始化注入的能力,发送下载SDK的用户侧埋点"
            )
        }
    }

    override fun onEventV3(model: EventModel) {
        if (runtimeEnabled) {
            SdkLogger.reportError(
                "AdEventProviderImpl",
                "onEventV3",
                "采用Runtime的能力,发送下载SDK的v3广告埋点"
            )
            // The event is skipped only when enabled is true and the name is click; enabled=false
            // with click is still sent, as is enabled=true with show.
            if (!model.enabled || model.eventName != "click") {
                val settings = Services.ServiceLookup.resolve(Settings2::class.java)
                if (settings != null) {
                    settings.onEventV3(model.eventName, model.eventData)
                }
            }
        } else {
            SdkLogger.reportError(
                "AdEventProviderImpl",
                "onEventV3",
                "未采用Runtime能力,使用初始化注入的能力,发送下载SDK的v3广告侧埋点"
            )
        }
    }

    override fun onEvent(model: EventModel) {
        if (runtimeEnabled) {
            SdkLogger.reportError("AdEventProviderImpl", "onEvent", "采用Runtime的能力,发送下载SDK的广告埋点")
            // Click events are never sent from this path.
            if (model.eventName != "click") {
                if (model.extraData != null) {
                    var eventData = model.eventData
                    var eventExtra = eventData.opt("ad_extra_data")
                    // ad_extra_data may already hold an object or a JSON string; both are read
                    // into an object, and anything else starts from an empty one.
                    var eventExtraObject = if (eventExtra is JSONObject) {
                        eventExtra
                    } else if (eventExtra is String) {
                        JSONObject(eventExtra)
                    } else {
                        JSONObject()
                    }
                    val iterator = model.extraData.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        // Keys from extraData overwrite same-named existing keys: existing {a:1}
                        // merged with {a:2, b:3} yields {a:2, b:3}.
                        eventExtraObject.put(key, model.extraData.opt(key))
                    }
                    // The merged object is stored back as a string. Since eventData is
                    // model.eventData, onAdEvent below sends the updated data.
                    eventData.put("ad_extra_data", eventExtraObject.toString())

                }
                val settings = Services.ServiceLookup.resolve(Settings2::class.java)
                if (settings != null) {

                    settings.onAdEvent(model.eventData)
                }
            }
        } else {
            SdkLogger.reportError(
                "AdEventProviderImpl",
                "onEvent",
                "未采用Runtime能力,使用初始化注入的能力,发送下载SDK的广告侧埋点"
            )
        }
    }

}
