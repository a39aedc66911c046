/*
 * Builds app-link analytics events from a NativeAppLinkModel and hands them to the host listener
 * resolved from ServiceContainer. sendEvent fills an AppLogEvent from the model, its event config
 * and a parameter JSON merged from buildEventParams, caller extras and config extra, adds v3 or v1
 * parameters, then calls dispatchEvent. dispatchEvent turns the event into the JSON passed to
 * onAdEvent. onDeepLinkResult and reportOpenUrl only pick a label before calling sendEvent, while
 * reportOpenFailure sends a short JSON straight to the listener.
 */
package app.deeplink

import android.os.Build
import android.text.TextUtils
import app.event.AdAppData
import app.event.AppLinkEventConfig
import app.event.AppLogEvent
import app.event.NativeAppLinkModel
import app.flag.FlaggedServiceProxy
import app.flag.NoOpListener
import app.settings.Settings2
import com.ss.android.ad.applinksdk.log.ErrorLogger
import app.switches.SwitchFlags
import app.util.AppUtils
import org.json.JSONObject
import service.locator.ServiceContainer

class AppLinkEventReporter {

    companion object {

        /**
         * putOpt skips a null message or URL, so either key may be missing; if building the JSON
         * throws, or the listener is null, nothing is sent.
         */
        fun reportOpenFailure(originalUrl: String?, failMsg: String?) {
            runCatching {
                JSONObject()
                    .putOpt("open_fail_message", failMsg)
                    .putOpt("open_url", originalUrl)
            }.getOrNull()?.run {
                put("app_id", "--")
                put("package_name", null)
                (ServiceContainer.resolveDefault(FlaggedServiceProxy) as Settings2?)?.onAdEvent(this)
            }
        }

        fun sendEvent(event: String, extras: JSONObject?, model: NativeAppLinkModel) {
            val config: AppLinkEventConfig = model.eventConfig
            // Uses config.tag when it is neither null nor empty, otherwise embeded_ad; a tag of ""
            // gives embeded_ad.
            val tag = listOf(config.tag, "embeded_ad").firstOrNull { !it.isNullOrEmpty() }.orEmpty()

            try {
                val holder = AppLogEvent.AppLogEventHolder()
                val eventModel = holder.event
                eventModel.eventTag = tag
                eventModel.label = event
                eventModel.isAd = model.model.isAd
                eventModel.cid = model.cid
                eventModel.groupId = 0L
                eventModel.logExtra = model.model.logExtra
                eventModel.eventSource = config.refer
                eventModel.extValue = config.cachedValue
                // The three sources are combined by AppUtils.mergeJson; extras may be null, as in
                // the applink_click call from AppLinkHandler.open.
                eventModel.extJson = AppUtils.mergeJson(buildEventParams(model), extras, config.extra)
                eventModel.isV3 = config.enableV3Event

                // Nothing in this method sets category, so it keeps the holder's value unless that
                // is empty, in which case it becomes umeng.
                if (TextUtils.isEmpty(eventModel.category)) {
                    eventModel.category = "umeng"
                }

                if (eventModel.extJson == null) {
                    eventModel.extJson = JSONObject()
                }

                // A failure while building the v3 or v1 parameters is logged here but does not
                // stop the event, since dispatchEvent still runs afterwards.
                try {
                    // In v3 mode the label doubles as the event name; ad events carry all of
                    // extJson as one string under ad_extra_data, while other events get each
                    // extJson key copied to the top level.
                    if (eventModel.isV3) {
                        eventModel.v3EventName = eventModel.label
                        eventModel.v3EventParams = JSONObject()
                        if (eventModel.isAd) {
                            eventModel.v3EventParams!!.put(
                                "ad_extra_data",
                                eventModel.extJson.toString()
                            )
                        } else {
                            val extJson = eventModel.extJson!!
                            val keys = extJson.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                eventModel.v3EventParams!!.put(key, extJson.get(key))
                            }
                        }

                        // These puts come after the key copy, so for non-ad events they replace
                        // any category, tag, value or ext_value key taken from extJson; value
                        // carries the cid and ext_value is always 0.
                        eventModel.v3EventParams!!.put("category", eventModel.category)
                        eventModel.v3EventParams!!.put("tag", eventModel.eventTag)
                        eventModel.v3EventParams!!.put("value", eventModel.cid)
                        eventModel.v3EventParams!!.put("ext_value", 0L)
                        if (!TextUtils.isEmpty(eventModel.eventSource)) {
                            eventModel.v3EventParams!!.put("refer", eventModel.eventSource)
                        }

                        // log_extra is added only when non-empty and not already present, and
                        // is_ad_event is the string "1", not a number.
                        if (eventModel.isAd) {
                            if (!eventModel.v3EventParams!!.has("log_extra") && !TextUtils.isEmpty(
                                    eventModel.logExtra
                                )
                            ) {
                                eventModel.v3EventParams!!.put("log_extra", eventModel.logExtra)
                            }

                            eventModel.v3EventParams!!.put("is_ad_event", "1")
                        }
                    } else {
                        // In v1 mode non-ad events keep extJson as a nested object under extra,
                        // whereas ad events stringify it under ad_extra_data.
                        val v1Params = JSONObject()
                        if (eventModel.isAd) {
                            v1Params.put("ad_extra_data", eventModel.extJson.toString())
                            if (!v1Params.has("log_extra") && !TextUtils.isEmpty(eventModel.logExtra)) {
                                v1Params.put("log_extra", eventModel.logExtra)
                            }

                            v1Params.put("is_ad_event", "1")
                        } else {
                            v1Params.put("extra", eventModel.extJson)
                        }

                        if (!eventModel.eventSource.isNullOrEmpty()) {
                            v1Params.putOpt("refer", eventModel.eventSource)
                        }

                        eventModel.v1EventParams = v1Params
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "DownloadEventModel build")
                }
                dispatchEvent(eventModel)
            } catch (e: Exception) {
                ErrorLogger.logError(e, "onEvent")
            }
        }

        /**
         * Resolves the listener on each call and skips NoOpListener instances. The payload comes
         * from eventSource, extJson, logExtra, extValue, eventTag and label; a null listener means
         * the payload is built but not delivered.
         */
        fun dispatchEvent(event: AppLogEvent) {
            val listener = ServiceContainer.resolveDefault(FlaggedServiceProxy) as Settings2?
            if (listener is NoOpListener) {
                // nothing is reported to a NoOpListener
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("refer", event.eventSource)
                    if (event.isAd) {
                        if (event.extJson != null) {
                            jsonObject.putOpt("ad_extra_data", event.extJson.toString())
                        }

                        if (event.logExtra != null) {
                            jsonObject.putOpt("log_extra", event.logExtra)
                        }
                    } else if (event.extJson != null) {
                        jsonObject.putOpt("extra", event.extJson.toString())
                    }

                    if (event.extValue is JSONObject) {
                        AppUtils.mergeInto(jsonObject, event.extValue as JSONObject)
                    }

                    // The host hears which event this is through its tag and label.
                    jsonObject.putOpt("tag", event.eventTag)
                    jsonObject.putOpt("label", event.label)
                    listener?.onAdEvent(jsonObject)
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "AppLinkEventHandler onAdEvent")
                }
            }
        }

        /**
         * Falls back to deeplink_success or deeplink_failed only when the configured label is
         * null, so an empty configured label is sent as is; success=false with no
         * deeplinkFailedLabel sends deeplink_failed.
         */
        fun onDeepLinkResult(success: Boolean, model: NativeAppLinkModel, extras: JSONObject?) {
            var label: String? =
                if (success) model.eventConfig.deeplinkSuccessLabel else model.eventConfig.deeplinkFailedLabel
            if (label == null) {
                label = if (success) "deeplink_success" else "deeplink_failed"
            }
            sendEvent(label, extras, model)
        }

        fun reportOpenUrl(model: NativeAppLinkModel) {
            var label: String? = model.eventConfig.openUrlAppLabel
            if (label == null) {
                label = "open_url_app"
            }
            sendEvent(label, JSONObject(), model)
        }

        /**
         * Collects the fixed parameters that sendEvent merges into each event's extJson; an
         * exception stops the filling, and the keys set so far are still returned.
         */
        fun buildEventParams(nativeModel: NativeAppLinkModel): JSONObject {
            val jsonObject = JSONObject()

            try {
                val adModel: AdAppData = nativeModel.model
                // applink_sdk is 2 only for status 2 and 1 otherwise; a status of 0 gives 1.
                val jumpType = if (adModel.status == 2) 2 else 1

                jsonObject.putOpt("applink_sdk", jumpType)
                jsonObject.putOpt("android_int", Build.VERSION.SDK_INT)

                if (AppLinkSdk.romInfo == null) {
                    AppLinkSdk.romInfo = AppLinkSdk.RomInfo()
                }
                jsonObject.putOpt("rom_name", null)
                if (AppLinkSdk.romInfo == null) {
                    AppLinkSdk.romInfo = AppLinkSdk.RomInfo()
                }
                jsonObject.putOpt("rom_version", null)
                jsonObject.putOpt("open_url", adModel.openUrl)
                jsonObject.putOpt("raw_back_url", adModel.rawBackUrl)
                jsonObject.putOpt("group_id", 0L)
                jsonObject.putOpt("jump_type", adModel.openType)
                jsonObject.putOpt("is_from_lp", 0)
                jsonObject.putOpt("if_auto_open", false)

                if (adModel.isBlocked) {
                    jsonObject.putOpt("if_prevented", adModel.isBlocked)
                }

                val openUrl = adModel.openUrl
                // is_quick_app is 1 or 0 per AppUtils.isQuickAppUrl, and absent when the ad has no
                // open URL.
                if (openUrl != null) {
                    if (AppUtils.isQuickAppUrl(openUrl)) {
                        jsonObject.putOpt("is_quick_app", 1)
                    } else {
                        jsonObject.putOpt("is_quick_app", 0)
                    }
                }

                // A missing use_new_chain key counts as false, so is_code_refactor is 0 by
                // default.
                if (AppLinkSdk.getSettings().settings.optBoolean("use_new_chain", false)) {
                    jsonObject.putOpt("is_code_refactor", 1)
                } else {
                    jsonObject.putOpt("is_code_refactor", 0)
                }

                jsonObject.putOpt("auto_intercept_mode", SwitchFlags.autoInterceptMode)
                jsonObject.putOpt(
                    "in_auto_intercept_allow_list",
                    adModel.inAutoAllowList
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return jsonObject
        }
    }
}
