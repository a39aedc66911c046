/*
 * Parses an optional JSON strategy string into a block list of strings and an auto-jump flag.
 * Null, empty or literal "null" input leaves the defaults: an empty list and false.
 */
package applink2

import com.ss.android.ad.applinksdk.log.ErrorLogger
import org.json.JSONObject

class InterceptStrategy(strategyJson: String?) {
    @JvmField
    var blockList: List<String> = listOf()

    @JvmField
    var autoJumpIntercept: Boolean = false

    init {
        if (!strategyJson.isNullOrEmpty() && "null" != strategyJson) {
            // Parsing sits outside the try, so malformed JSON throws from the constructor; only
            // errors while reading fields are logged. The list is assigned only after every entry
            // has been read.
            val json = JSONObject(strategyJson)
            try {
                val array = json.optJSONArray("interceptor_blocklist")
                if (array != null) {
                    val list = mutableListOf<String>()
                    for (i in 0 until array.length()) {
                        list.add(array.getString(i))
                    }
                    blockList = list.toList()
                }

                autoJumpIntercept = json.optBoolean("auto_jump_intercept")
            } catch (e: Exception) {
                ErrorLogger.logError(e, "InterceptStrategyModel fromJson")
            }
        }
    }
}
