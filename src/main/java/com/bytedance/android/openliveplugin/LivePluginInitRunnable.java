/*
 * Deferred task that, when run, registers the caller's init callback with LivePluginHelper,
 * optionally adds a background-log flag to the host context builder, then starts live
 * initialization through LiveReflectFacade using the values captured at construction.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;
import java.util.Map;

class LivePluginInitRunnable implements Runnable {
    final ILiveInitCallback liveInitCallback;
    final ILiveHostContextParam.Builder builder;
    final Application context;
    final String appId;
    final boolean runInLiveProcess;

    public LivePluginInitRunnable(ILiveInitCallback callback, ILiveHostContextParam.Builder builder, Application context, String appId, boolean runInLiveProcess) {
        this.liveInitCallback = callback;
        this.builder = builder;
        this.context = context;
        this.appId = appId;
        this.runInLiveProcess = runInLiveProcess;
    }

    @Override
    public void run() {
        LivePluginHelper.addInitListener(liveInitCallback);

        boolean stopAppLogOnEnterBackground = LivePluginHelper.getStopAppLogOnEnterBackground();
        // The flag map is added to the builder only when the helper's setting is on; otherwise the
        // builder is passed on unchanged.
        if (stopAppLogOnEnterBackground) {
            Map<String, String> hostInitExtra = new HashMap<String, String>();
            hostInitExtra.put("stop_applog_on_background", "1");
            builder.addHostInitExtra(hostInitExtra);
        }

        // Init reports to the shared LivePluginHelper.LiveInitCallback.INSTANCE, not to the
        // caller's callback, which was only handed to the helper above.
        LiveReflectFacade.initLiveInPlugin(context, appId, builder, runInLiveProcess, LivePluginHelper.LiveInitCallback.INSTANCE);
    }
}
