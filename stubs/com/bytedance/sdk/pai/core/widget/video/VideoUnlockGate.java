// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.core.widget.video;

import com.bytedance.sdk.pai.interfaces.UnlockCallback;

/** Whether a video action is locked, and how to unlock it. */
public interface VideoUnlockGate {
    boolean isBlocked();

    void unlock(UnlockCallback callback);
}
