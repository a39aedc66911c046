// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.interfaces;

import com.bytedance.sdk.pai.model.PAIError;
import com.bytedance.sdk.pai.model.PAIOthers;
import com.bytedance.sdk.pai.model.bot.PAIBotMessage;
import com.bytedance.sdk.pai.model.bot.PAIBotUsage;

public interface IPAIBotChatListener {
    /** True when the action needs unlockFlowStart to answer before it goes on. */
    boolean isBlock(PAIBotChatBizType type, PAIBotMessage message);

    void onEnter();

    void onBotBtnClick(PAIBotButtonScene scene, boolean flag, String text);

    void onChatResponse(PAIBotUsage usage, PAIOthers others);

    void onBackBtnClick();

    void onError(PAIError error);

    void unlockFlowStart(PAIBotChatBizType type, UnlockCallback callback);
}
