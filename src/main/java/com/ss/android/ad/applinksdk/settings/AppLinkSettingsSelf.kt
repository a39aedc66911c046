/*
 * Declares the app-link settings entry; getABSettings returns its A/B configuration as JSON, or
 * null.
 */
package com.ss.android.ad.applinksdk.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import meta.SettingsMeta
import org.json.JSONObject

@SettingsMeta(namespace = "bytedanceadsdk", key = "app_link_settings")
interface AppLinkSettingsSelf : ISettings {

    fun getABSettings(): JSONObject?

}
