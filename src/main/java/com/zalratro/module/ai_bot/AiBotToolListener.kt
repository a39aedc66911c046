/*
 * Answers the bot's tool calls. It logs every metadata entry, then shows a toast for each call
 * named show_toast_method, using that call's text argument. For each handled call it adds a
 * {"result":true} output keyed by the call id, and sends all the outputs back in one toolOutputs
 * call.
 */
package com.zalratro.module.ai_bot

import android.util.Log
import toast.ToastHelper
import com.bytedance.sdk.pai.interfaces.IPAIBotToolListener
import com.bytedance.sdk.pai.interfaces.IPAIToolCallback
import com.bytedance.sdk.pai.model.bot.BotChatDetail
import com.bytedance.sdk.pai.model.bot.ToolOutput
import com.bytedance.sdk.pai.utils.JSON
import org.json.JSONObject

class AiBotToolListener(private val fragment: AiBotFragment) : IPAIBotToolListener {

   override
   fun onRequiresAction(chatDetail: BotChatDetail, callback: IPAIToolCallback) {
        val outputs: MutableList<ToolOutput?> = mutableListOf()

       chatDetail.metaData.forEach { (key, value) ->
            Log.e(fragment.javaClass.simpleName, "onRequiresAction:   key: ${key}  val${value}")
        }


        // Calls with any other name add no output; if none match, an empty list is still sent.
        chatDetail.requiredAction.submitToolOutputs.toolCalls.forEach { call ->
            if (call.function.name.equals("show_toast_method")) {
                // arguments must be a JSON object string, for example {"text":"Hi"} shows "Hi"; a
                // string that is not an object throws JSONException here.
                val arg = JSONObject(call.function.arguments)
                val key = "text"
                val text = JSON.getString(arg, key)

                ToastHelper.showToast(fragment, text)

                outputs.add(
                    ToolOutput.of(call.id, JSONObject().put("result", true).toString())
                )
            }
        }

        callback.toolOutputs(outputs)
    }
}
