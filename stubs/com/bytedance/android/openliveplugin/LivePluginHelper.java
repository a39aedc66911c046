// Stand-in for the live-streaming plugin SDK (com.bytedance.android.live, openliveplugin), which no
// registry here serves: only the members the app calls. The plugin is not installed here: its init
// fails.
package com.bytedance.android.openliveplugin;

import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The live plugin's state and the listeners of its init. */
public final class LivePluginHelper {
    private static final List<ILiveInitCallback> listeners = new CopyOnWriteArrayList<>();
    private static boolean stopAppLogOnEnterBackground;

    public static void addInitListener(ILiveInitCallback callback) {
        if (callback != null) listeners.add(callback);
    }

    public static boolean getStopAppLogOnEnterBackground() {
        return stopAppLogOnEnterBackground;
    }

    public static void setStopAppLogOnEnterBackground(boolean stop) {
        stopAppLogOnEnterBackground = stop;
    }

    /** Passes the plugin's answer on to every listener. */
    public enum LiveInitCallback implements ILiveInitCallback {
        INSTANCE;

        @Override
        public void onLiveInitFinish() {
            for (ILiveInitCallback listener : listeners) listener.onLiveInitFinish();
        }

        @Override
        public void onLiveInitFailed(String message) {
            for (ILiveInitCallback listener : listeners) listener.onLiveInitFailed(message);
        }
    }
}
