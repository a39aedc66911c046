// Stand-in for the live-streaming plugin SDK (com.bytedance.android.live, openliveplugin), which no
// registry here serves: only the members the app calls. The plugin is not installed here: its init
// fails.
package com.bytedance.android.live.base.api;

import java.util.HashMap;
import java.util.Map;

/** What the host app tells the live plugin. */
public class ILiveHostContextParam {
    public final Map<String, String> hostInitExtra;

    ILiveHostContextParam(Map<String, String> hostInitExtra) {
        this.hostInitExtra = hostInitExtra;
    }

    public static class Builder {
        private final Map<String, String> hostInitExtra = new HashMap<>();

        public Builder addHostInitExtra(Map<String, String> extra) {
            hostInitExtra.putAll(extra);
            return this;
        }

        public ILiveHostContextParam build() {
            return new ILiveHostContextParam(hostInitExtra);
        }
    }
}
