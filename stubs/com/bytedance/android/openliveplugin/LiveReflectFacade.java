// Stand-in for the live-streaming plugin SDK (com.bytedance.android.live, openliveplugin), which no
// registry here serves: only the members the app calls. The plugin is not installed here: its init
// fails.
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

/** Starts the live plugin (reached by reflection in the real SDK). */
public final class LiveReflectFacade {
    public static void initLiveInPlugin(Application context, String appId, ILiveHostContextParam.Builder builder,
                                        boolean runInLiveProcess, ILiveInitCallback callback) {
        callback.onLiveInitFailed("live plugin not installed");
    }
}
