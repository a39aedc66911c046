// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.interfaces;

import com.bytedance.sdk.pai.model.PAIUnlockModel;

/** The app's answer to an unlock request: whether the blocked action may go on, and how. */
public interface UnlockCallback {
    void onConfirm(boolean unlocked, PAIUnlockModel unlockModel);
}
