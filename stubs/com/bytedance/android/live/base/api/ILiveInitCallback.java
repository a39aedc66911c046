// Stand-in for the live-streaming plugin SDK (com.bytedance.android.live, openliveplugin), which no
// registry here serves: only the members the app calls. The plugin is not installed here: its init
// fails.
package com.bytedance.android.live.base.api;

/** Hears how the live plugin's init went. */
public interface ILiveInitCallback {
    void onLiveInitFinish();

    void onLiveInitFailed(String message);
}
