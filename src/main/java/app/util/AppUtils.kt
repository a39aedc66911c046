/*
 * JSON merge helpers, plus a quick-app link check whose accepted URL forms follow the
 * enable_quick_app AB flag.
 */
package app.util

import android.net.Uri

import org.json.JSONException
import org.json.JSONObject

object AppUtils {

    @JvmStatic
    fun mergeJson(vararg objects: JSONObject?): JSONObject {
        val merge = JSONObject()
        if (objects.isNotEmpty()) {
            objects.forEach { item ->
                item?.let {
                    try {
                        val keys = item.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            merge.put(key, item[key])
                        }
                    } catch (e: JSONException) {
                        // A JSONException ends copying of that one object only; keys already
                        // copied and all later objects still go in.
                        e.printStackTrace()
                    }
                }
            }
        }
        return merge
    }

    /** Copies every key of [from] into [into]. */
    @JvmStatic
    fun mergeInto(into: JSONObject, from: JSONObject) {
        try {
            val keys = from.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                into.put(key, from.opt(key))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 判断 url 是否为快应用链接
     */
    @JvmStatic
    fun isQuickAppUrl(openUrl: String?): Boolean {
        if (openUrl.isNullOrEmpty()) {
            return false
        }
        val uri = Uri.parse(openUrl)
        return if (AbSettingsProvider.getAbSettings().optInt("enable_quick_app", 0) == 0) {
            uri.scheme == "hap" || uri.scheme == "hwfastapp"
        } else {
            uri.scheme == "hap" || uri.scheme == "hwfastapp" ||
                    openUrl.startsWith("http://hapjs.org/app") ||
                    openUrl.startsWith("https://hapjs.org/app")
        }
    }
}
