// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.interfaces;

import com.bytedance.sdk.pai.model.bot.BotChatDetail;

public interface IPAIBotToolListener {
    void onRequiresAction(BotChatDetail chatDetail, IPAIToolCallback callback);
}
