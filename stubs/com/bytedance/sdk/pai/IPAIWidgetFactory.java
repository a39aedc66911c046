// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai;

import com.bytedance.sdk.pai.model.PAIWidgetBotChatParams;
import com.bytedance.sdk.pai.model.PAIWidgetFaceSwapParams;

public interface IPAIWidgetFactory {
    IPAIWidget createBotChat(PAIWidgetBotChatParams params);

    IPAIWidget createFaceSwapPage(PAIWidgetFaceSwapParams params);
}
