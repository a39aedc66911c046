// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.interfaces;

import com.bytedance.sdk.pai.model.bot.ToolOutput;

import java.util.List;

public interface IPAIToolCallback {
    void toolOutputs(List<ToolOutput> outputs);
}
