// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.interfaces;

import com.bytedance.sdk.pai.model.PAIError;

public interface IPAIFaceSwapListener {
    /** True when the action needs unlockFlowStart to answer before it goes on. */
    boolean isBlock(PAIFaceSwapBizType type);

    void unlockFlowStart(PAIFaceSwapBizType type, UnlockCallback callback);

    void onError(PAIError error);
}
