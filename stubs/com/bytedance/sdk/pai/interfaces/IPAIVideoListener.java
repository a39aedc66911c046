// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.interfaces;

/** The app's gate on the SDK's video features (VIP/ad unlock). */
public interface IPAIVideoListener {
    boolean isBlock(PAIVideoBizType bizType);

    void unlockFlowStart(PAIVideoBizType bizType, UnlockCallback callback);
}
