/*
 * Forwards download-SDK monitor events to an SDKMonitor registered under a fixed aid and sets that
 * monitor up on first use. A buffered reportEvent triggers init once, under the class lock. Events
 * are queued on the monitor's pending list until it is ready and handed to the shared task
 * executor after that. init moves two lists from DefaultConfig into the monitor, builds a header
 * JSON from the host app info, and schedules the monitor's init task five seconds later. The
 * initialized flag is set even when no context was found, so reportEvent does not retry init.
 */
package ad.download.settings;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import app.download2.DownloadGlobals;
import app.download2.ServiceLocator;
import app.download.AppContext;
import defaults.DefaultConfig;
import model.AppInfo;
import api.ComplianceSwitch;
import monitor.ErrorMonitor;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkMonitorHelper {

    /**
     * Created on demand by getInstance with double-checked locking; volatile makes the published
     * instance visible to other threads.
     */
    public static volatile SdkMonitorHelper instance;
    /**
     * Set at the end of init. reportEvent reads it outside the lock and checks it again inside.
     */
    public static volatile boolean initialized = false;

    public static SdkMonitorHelper getInstance() {
        if (instance == null) {
            synchronized (SdkMonitorHelper.class) {
                if (instance == null) {
                    instance = new SdkMonitorHelper();
                }
            }
        }
        return instance;
    }

    public static void reportEvent(
            String serviceName, JSONObject logData, JSONObject sdkExtra, boolean buffered) {
        try {
            // Unbuffered calls skip init and use whatever monitor getInstance returns.
            if (buffered && !initialized) {
                synchronized (SdkMonitorHelper.class) {
                    if (!initialized) {
                        init();
                    }
                }
            }
            SDKMonitor engine = SDKMonitorUtils.getInstance("6103");
            engine.getClass();
            try {
                // Before the monitor is ready, the event is queued with its creation time. Once
                // ready, it is reported on the executor, so this call does not wait for reporting.
                // Any failure in either branch is swallowed.
                if (!engine.ready) {
                    SDKMonitor.Event task = new SDKMonitor.Event(serviceName, 0, logData, sdkExtra, null,
                            System.currentTimeMillis());
                    engine.pending.add(task);
                } else {
                    long timestamp = System.currentTimeMillis();
                    AppContext.TaskExecutor taskManager = AppContext.TaskExecutor.INSTANCE;
                    taskManager.execute(new SDKMonitor.ReportTask(engine, serviceName, 0, logData, sdkExtra, null, timestamp));
                }
            } catch (Throwable ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init() {
        // A missing context or host appId is reported but does not stop init. Without a context
        // the monitor is never created, yet initialized still becomes true.
        if (DownloadGlobals.getAppContext() == null) {
            ErrorMonitor.reportDataError("no context found for init slardar", false, true);
        }
        ComplianceSwitch switches = ServiceLocator.get(ComplianceSwitch.class);
        AppInfo app = switches == null ? null : switches.getAppInfo();
        if (app == null || TextUtils.isEmpty(app.appId)) {
            ErrorMonitor.reportDataError("no host appId or invalid appId", false, true);
        }
        // lists kept per aid until the monitor for that aid is created
        List<String> primary = DefaultConfig.Lists.primaryList;
        // Under SDKMonitorUtils' class lock, each list is stored in that class's per-aid map. Null
        // or empty lists are not stored.
        synchronized (SDKMonitorUtils.class) {
            if (!TextUtils.isEmpty("6103") && !(primary == null || primary.isEmpty())) {
                SDKMonitorUtils.defaultLists.put("6103", primary);
            }
        }
        List<String> secondary = DefaultConfig.Lists.secondaryList;
        synchronized (SDKMonitorUtils.class) {
            if (!TextUtils.isEmpty("6103") && !(secondary == null || secondary.isEmpty())) {
                SDKMonitorUtils.secondaryLists.put("6103", secondary);
            }
        }
        Context ctx = DownloadGlobals.getAppContext();
        JSONObject baseJson =
                generateSlardarHeader(
                        ctx == null ? null : ctx.getPackageName());
        EmptyMonitorCallback callback = new EmptyMonitorCallback();
        synchronized (SDKMonitorUtils.class) {
            if (ctx != null) {
                if (TextUtils.isEmpty("6103")) {
                    throw new IllegalArgumentException("param 'aid' is not allowed to assigned empty string");
                }
                ConcurrentHashMap<String, SDKMonitor> monitors = SDKMonitorUtils.monitors;
                // create the monitor for this aid once and start it after a delay
                if (monitors.get("6103") == null || !monitors.get("6103").initStarted) {
                    SDKMonitor monitor = monitors.get("6103");
                    if (monitor == null) {
                        monitor = new SDKMonitor();
                        monitors.put("6103", monitor);
                    }
                    List<String> pendingPrimary = SDKMonitorUtils.defaultLists.remove("6103");
                    if (pendingPrimary != null && !(pendingPrimary == null || pendingPrimary.isEmpty())) {
                        LinkedList target = monitor.defaultList;
                        target.clear();
                        target.addAll(pendingPrimary);
                    }
                    List<String> pendingSecondary = SDKMonitorUtils.secondaryLists.remove("6103");
                    if (pendingSecondary != null && !(pendingSecondary == null || pendingSecondary.isEmpty())) {
                        monitor.secondaryList.clear();
                        monitor.secondaryList.addAll(pendingSecondary);
                    }
                    monitor.initStarted = true;
                    AppContext.TaskExecutor taskManager = AppContext.TaskExecutor.INSTANCE;
                    SDKMonitor.InitTask initTask = new SDKMonitor.InitTask(monitor, ctx, baseJson, callback);
                    taskManager.executeDelayed(initTask, 5000L);
                }
            }
        }
        initialized = true;
        SDKMonitorUtils.getInstance("6103");
    }

    /**
     * If host app info exists, appId and channel come from it and the device and version fields
     * stay null, so putOpt leaves them out. Without host app info, appId and channel are "0" and
     * those fields get the empty string.
     */
    private static JSONObject generateSlardarHeader(String str) {
        String deviceId = null;
        String appId = "0";
        String channel = "0";
        ComplianceSwitch switches = ServiceLocator.get(ComplianceSwitch.class);
        AppInfo app = switches == null ? null : switches.getAppInfo();
        if (app != null) {
            appId = app.appId;
            channel = app.channel;
        } else {
            deviceId = "";
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt("device_id", deviceId);
            json.putOpt("", appId);
            json.putOpt("sdk_version", "1.2.0.0.0.normal-SNAPSHOT");
            json.putOpt("app_version", deviceId);
            json.putOpt("update_version_code", deviceId);
            json.putOpt("package_name", str);
            json.putOpt("channel", channel);
        } catch (JSONException e) {
            SdkLogger.logError("", "generateSlardarHeader", e.getMessage());
        }
        return json;
    }
}
