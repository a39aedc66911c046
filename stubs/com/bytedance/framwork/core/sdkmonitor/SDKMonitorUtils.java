// Stand-in for the monitoring SDK's entry (com.bytedance.framwork.core.sdkmonitor), which no
// registry here serves: the monitors by app id and the lists waiting for a monitor to be made.
package com.bytedance.framwork.core.sdkmonitor;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SDKMonitorUtils {
    public static final ConcurrentHashMap<String, SDKMonitor> monitors = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, List<String>> defaultLists = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, List<String>> secondaryLists = new ConcurrentHashMap<>();

    /** The monitor of this app id, made on first use. */
    public static SDKMonitor getInstance(String aid) {
        return monitors.computeIfAbsent(aid, key -> new SDKMonitor());
    }
}
