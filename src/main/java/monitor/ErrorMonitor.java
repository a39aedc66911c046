/*
 * Reports data, path and general errors to the SDK reporter. Each report first checks the
 * enable_monitor setting, then may rethrow the error in debuggable apps and may post a toast on
 * the local_test channel. It packs the message and a stack trace into JSON, prefixes a label,
 * sends it through SdkLogger.reporter and flushes the DownloadGlobals logger. reportError and
 * reportEmptyComplianceData route into reportException and reportDataError with both debug options
 * on, and Holder provides one shared instance.
 */
package monitor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import api.ComplianceSwitch;
import api.SdkReporter;
import provider.AdHostUIProvider;
import settings.SettingsProvider;

import app.download.AppContext;

import app.download2.DownloadGlobals;
import app.download2.ServiceLocator;

import org.json.JSONObject;

import download.json.JsonUtils;
import ad.download.settings.SdkLogger;

import report.ErrorReporter;

/**
 * 异常监控器
 */
public final class ErrorMonitor implements ErrorReporter {
    /**
     * Passed as the last argument to AdHostUIProvider.showToast when a debug toast is shown.
     */
    public static final int DEFAULT_LEVEL = 0;

    /**
     * 上报数据异常
     *
     * @param message     异常文案
     * @param throwOnDebug debug 模式是否直接抛出
     * @param showToast   是否弹 Toast 提示
     */
    public static void reportDataError(String message, boolean throwOnDebug, boolean showToast) {
        if (isMonitorDisabled()) {
            return;
        }

        if (throwOnDebug) {
            // In a debuggable app this throws, so the toast and the report below are skipped.
            rethrowIfDebug(new RuntimeException(message));
        }

        if (showToast) {
            showDebugToast(message);
        }

        JSONObject eventData = new JSONObject();
        JsonUtils.putJsonValue(eventData, "msg", message);

        // A new Throwable is created only to capture the caller's stack at this point. If
        // formatting it fails, the stack entry is stored as null.
        Throwable fakeThrowable = new Throwable();
        String stack = null;
        try {
            stack = Log.getStackTraceString(fakeThrowable);
        } catch (Exception ignored) {
        }
        JsonUtils.putJsonValue(eventData, "stack", stack);

        String formatted = "检测到数据异常:" + eventData;
        SdkLogger.ensureServices();
        if (SdkLogger.reporter != null) {
            String tag = SdkLogger.buildTag("a", "monitorDataError", null, formatted);
            SdkReporter logger = SdkLogger.reporter;
            // The reporter is read again into a local and checked, so a null set between the check
            // above and the call is not dereferenced.
            if (logger != null) {
                logger.report(tag);
            }
        }
        // 确保实例已创建
        DownloadGlobals.getLogger().flush();
    }

    /**
     * 上报 path 异常
     */
    public static void reportPathError(String message) {
        if (isMonitorDisabled()) {
            return;
        }

        // Unlike reportDataError, the debug rethrow and the toast always happen here.
        rethrowIfDebug(new RuntimeException(message));
        showDebugToast(message);

        JSONObject eventData = new JSONObject();
        JsonUtils.putJsonValue(eventData, "msg", message);

        Throwable fakeThrowable = new Throwable();
        String stack = null;
        try {
            stack = Log.getStackTraceString(fakeThrowable);
        } catch (Exception ignored) {
        }
        JsonUtils.putJsonValue(eventData, "stack", stack);

        String formatted = "检测到路径异常:" + eventData;
        SdkLogger.ensureServices();
        if (SdkLogger.reporter != null) {
            String tag = SdkLogger.buildTag("a", "monitorPathError", null, formatted);
            SdkReporter logger = SdkLogger.reporter;
            if (logger != null) {
                logger.report(tag);
            }
        }
        // 确保实例已创建
        DownloadGlobals.getLogger().flush();
    }

    /**
     * 上报异常
     *
     * @param throwable   Throwable 对象
     * @param message       异常文案
     * @param throwOnDebug debug 模式是否直接抛出
     * @param showToast   是否弹 Toast 提示
     */
    @Override
    public final void reportException(Throwable throwable, String message, boolean throwOnDebug, boolean showToast) {
        if (isMonitorDisabled()) {
            return;
        }

        // A null throwable becomes a new Throwable, so the stack recorded is this method's own,
        // and the msg fallback below yields null.
        if (throwable == null) {
            throwable = new Throwable();
        }

        if (throwOnDebug) {
            rethrowIfDebug(throwable);
        }

        if (showToast) {
            showDebugToast(message);
        }

        JSONObject eventData = new JSONObject();
        // The message wins unless it is null or empty; then the throwable's own message is used.
        JsonUtils.putJsonValue(eventData, "msg", TextUtils.isEmpty(message) ? throwable.getMessage() : message);
        JsonUtils.putJsonValue(eventData, "stack", Log.getStackTraceString(throwable));

        String formatted = "检测到异常:" + eventData;
        SdkLogger.ensureServices();
        if (SdkLogger.reporter != null) {
            String tag = SdkLogger.buildTag("a", "monitorException", null, formatted);
            SdkReporter logger = SdkLogger.reporter;
            if (logger != null) {
                logger.report(tag);
            }
        }
        // 确保实例已创建
        DownloadGlobals.getLogger().flush();
    }

    /**
     * 上报错误，debug 模式抛出异常、弹 Toast
     */
    @Override
    public final void reportError(Throwable throwable, String message) {
        reportException(throwable, message, true, true);
    }

    /**
     * 上报合规数据解析结果为空
     */
    @Override
    public final void reportEmptyComplianceData() {
        reportDataError("parseComplianceData empty LogExtra", true, true);
    }

    public static void rethrowIfDebug(Throwable throwable) {
        Context context = DownloadGlobals.getAppContext();
        boolean isDebug = false;
        try {
            // If the app context is null or the lookup fails, the exception is swallowed and the
            // app counts as not debuggable, so nothing is thrown.
            isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
        }

        if (isDebug) {
            throw new MonitorDebugException(throwable);
        }
    }

    public static boolean isMonitorDisabled() {
        SettingsProvider settingsManager = ServiceLocator.get(SettingsProvider.class);
        // A missing SettingsProvider disables monitoring. An absent key defaults to 1 and enables
        // it, while any other value, such as 0 or 2, disables it.
        return settingsManager == null || settingsManager.getSettings().optInt("enable_monitor", 1) != 1;
    }

    public static void showDebugToast(String message) {
        AdHostUIProvider logger = ServiceLocator.get(AdHostUIProvider.class);
        // Defaults to empty, so without a ComplianceSwitch or its app info the channel check below
        // fails and no toast appears.
        String registeredChannel = "";
        ComplianceSwitch initializer = ServiceLocator.get(ComplianceSwitch.class);
        if (initializer != null && initializer.getAppInfo() != null) {
            registeredChannel = initializer.getAppInfo().channel;
        }
        
        SettingsProvider settingsManager = ServiceLocator.get(SettingsProvider.class);
        // The toast needs both a SettingsProvider and enable_monitor_toast equal to 1, with an
        // absent key counting as 1.
        boolean showToastDisabled = !(settingsManager != null && settingsManager.getSettings().optInt("enable_monitor_toast", 1) == 1);
        
        if (showToastDisabled) {
            return;
        }

        if ("local_test".equals(registeredChannel)) {
            // The toast is posted as a Runnable rather than shown directly, and the null check on
            // the UI provider happens when that Runnable runs.
            AppContext.Holder.INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    if (logger != null) {
                        logger.showToast(6, DownloadGlobals.getAppContext(), null, message, DEFAULT_LEVEL);
                    }
                }
            });
        }
    }

    /**
     * 静态内部单例
     */
    public static final class Holder {
        /**
         * Created when Holder is first accessed, giving one shared ErrorMonitor.
         */
        public static final ErrorMonitor INSTANCE = new ErrorMonitor();
    }
}
