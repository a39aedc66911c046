package ad.download.settings;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.bytedance.framwork.core.sdkmonitor.f_2;
import com.bytedance.framwork.core.sdkmonitor.m_2;
import com.bytedance.framwork.core.sdkmonitor.n_2;
import com.bytedance.framwork.core.sdkmonitor.o_2;

import app.download2.DownloadGlobals;
import app.download2.ServiceLocator;
import async.AsyncTaskManager;
import async.TaskLoop;
import defaults.DefaultConfig;
import hostinfo.HostAppInfo;
import hostservice.ComplianceSwitch;
import monitor.ErrorMonitor;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkMonitorHelper {

    public static volatile SdkMonitorHelper instance;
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
            if (buffered && !initialized) {
                synchronized (SdkMonitorHelper.class) {
                    if (!initialized) {
                        init();
                    }
                }
            }
            n_2 engine = SDKMonitorUtils.a();
            engine.getClass();
            try {
                if (!engine.D) {
                    o_2 task = new o_2(serviceName, 0, logData, sdkExtra, null,
                            System.currentTimeMillis());
                    engine.F.d(task);
                } else {
                    long timestamp = System.currentTimeMillis();
                    AsyncTaskManager taskManager = AsyncTaskManager.Holder.INSTANCE;
                    taskManager.post(new m_2(engine, serviceName, 0, logData, sdkExtra, null, timestamp));
                }
            } catch (Throwable ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init() {
        if (DownloadGlobals.getAppContext() == null) {
            ErrorMonitor.reportDataError("no context found for init slardar", false, true);
        }
        ComplianceSwitch switches = (ComplianceSwitch) ServiceLocator.get(ComplianceSwitch.class);
        HostAppInfo app = switches == null ? null : switches.getAppInfo();
        if (app == null || TextUtils.isEmpty(app.appId)) {
            ErrorMonitor.reportDataError("no host appId or invalid appId", false, true);
        }
        // lists kept per aid until the monitor for that aid is created
        List<String> primary = DefaultConfig.Lists.primaryList;
        synchronized (SDKMonitorUtils.class) {
            if (!TextUtils.isEmpty("6103") && !com.bytedance.framwork.core.sdkmonitor.e.b(primary)) {
                SDKMonitorUtils.c.put("6103", primary);
            }
        }
        List<String> secondary = DefaultConfig.Lists.secondaryList;
        synchronized (SDKMonitorUtils.class) {
            if (!TextUtils.isEmpty("6103") && !com.bytedance.framwork.core.sdkmonitor.e.b(secondary)) {
                SDKMonitorUtils.b.put("6103", secondary);
            }
        }
        Context ctx = DownloadGlobals.getAppContext();
        JSONObject baseJson =
                generateSlardarHeader(
                        ctx.getPackageName());
        EmptyMonitorCallback callback = new EmptyMonitorCallback();
        synchronized (SDKMonitorUtils.class) {
            if (ctx != null) {
                if (TextUtils.isEmpty("6103")) {
                    throw new IllegalArgumentException("param 'aid' is not allowed to assigned empty string");
                }
                ConcurrentHashMap<String, n_2> monitors = SDKMonitorUtils.a;
                // create the monitor for this aid once and start it after a delay
                if (monitors.get("6103") == null || !monitors.get("6103").C) {
                    n_2 monitor = monitors.get("6103");
                    if (monitor == null) {
                        monitor = new n_2();
                        monitors.put("6103", monitor);
                    }
                    List<String> pendingPrimary = SDKMonitorUtils.c.remove("6103");
                    if (pendingPrimary != null && !com.bytedance.framwork.core.sdkmonitor.e.b(pendingPrimary)) {
                        LinkedList target = monitor.v;
                        target.clear();
                        target.addAll(pendingPrimary);
                    }
                    List<String> pendingSecondary = SDKMonitorUtils.b.remove("6103");
                    if (pendingSecondary != null && !com.bytedance.framwork.core.sdkmonitor.e.b(pendingSecondary)) {
                        monitor.E.clear();
                        monitor.E.addAll(pendingSecondary);
                    }
                    monitor.C = true;
                    AsyncTaskManager taskManager = AsyncTaskManager.Holder.INSTANCE;
                    f_2 initTask = new f_2(monitor, ctx, baseJson, callback);
                    TaskLoop loop = taskManager.loop;
                    loop.sendDelayed(Message.obtain(loop.handler, initTask), 5000L);
                }
            }
        }
        initialized = true;
        SDKMonitorUtils.a();
    }

    private static JSONObject generateSlardarHeader(String str) {
        String deviceId = null;
        String appId = "0";
        String channel = "0";
        ComplianceSwitch switches = (ComplianceSwitch) ServiceLocator.get(ComplianceSwitch.class);
        HostAppInfo app = switches == null ? null : switches.getAppInfo();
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
