/*
 * Opens a quick app through its open URL and, when settings ask for it, schedules a delayed
 * foreground check. tryOpen reports pre-click events, calls AppLinkHandler with arguments built
 * from the entry, and maps the outcome to an IntentRequest of kind 12 or 13. It returns true only
 * for kind 12, after reporting a click and possibly scheduling DelayedCheckTask with a
 * QuickAppCheckCallback. canQuickAppOpen gates on the switch setting, the URL, the download status
 * and whether an activity resolves the URL.
 */
package applink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.deeplink.AppLinkHandler;
import click.ClickTracker;
import core.QuickAppCheckCallback;
import app.download2.QuickAppTracker;
import app.download2.ServiceLocator;
import app.event.AdAppData;
import app.event.AppLinkEventConfig;
import app.download.AppContext;
import monitor.ErrorMonitor;
import app.ad.download2.DownloadRegistry;
import app.ad.download2.IntentRequest;
import download.api.DownloadEntry;
import download.metrics.EventReporter;
import admodel.DownloadInfo;
import download.json.JsonUtils;
import app.download.model.NativeDownloadModel;
import openresult.OpenResult;
import settings.SettingsProvider;
import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * 快应用调起相关
 */
public final class QuickAppOpener {

    public static final int defaultFlag = 0;

    public static final class SingletonHolder {
        public static final QuickAppOpener INSTANCE = new QuickAppOpener();
    }

    /**
     * openType picks the monitor strategy for the delayed check: 1 gives 5, 2 gives 4, anything
     * else -1. callback is only handed to QuickAppCheckCallback and may be null.
     */
    public static boolean tryOpen(int openType, DownloadEntry entry, Context context, NativeDownloadModel request, @Nullable Function1 callback) {
        IntentRequest openResult;

        SdkLogger.reportError("p", "tryQuickAppOpen", "开始执行快应用调起的相关逻辑");
        // eventData accumulates across the method: the pre-click flags, the URL and any failure
        // details all go into this one object.
        JSONObject eventData = new JSONObject();

        new ClickTracker();

        //设置点击来源为快应用调起
        if(entry instanceof DownloadInfo) {
            ((DownloadInfo) entry).clickSource = 3;
        }

        //设置点击埋点所需的监测来源为快应用调起
        int monitorStrategy = openType != 1 ? (openType != 2 ? -1 : 4) : 5;

        //跳转前, 相关埋点和事件上报
        DownloadUtils.putJsonValue(eventData, "quick_app_open_sign", 1);
        DownloadUtils.putJsonValue(eventData, "applink_source", "quick_url_applink");
        EventReporter.reportEvent(request, "bdal_download_applink_before_handle_click", eventData);

        // getQuickAppInfo() is dereferenced without a null check, so an entry without quick app
        // info throws here; canQuickAppOpen rejects such entries.
        String quickAppOpenUrl = entry.getQuickAppInfo().openUrl;
        JSONObject settings;
        //链接不存在, 不执行快应用调起
        if (TextUtils.isEmpty(quickAppOpenUrl)) {
            SdkLogger.reportError("c", "realTryQuickAppOpen", "快应用链接不存在,不执行调起操作");
            // Only kind is read later, 12 for opened and 13 for failed; the second value (40 here,
            // 41 for a failed open, 0 on success) just travels with it.
            openResult = new IntentRequest(13, 40);
            settings = null;
        } else {
            DownloadUtils.putJsonValue(eventData, "quick_app_open_url", quickAppOpenUrl);
            SdkLogger.reportError("c", "realDoQuickAppOpen", "调用调起SDK的接口,实现快应用调起能力");

            AdAppData.AdAppDataBuilder builder = new AdAppData.AdAppDataBuilder();
            long entryId = entry.getId();
            AdAppData builderArgs = builder.getEvent();
            builderArgs.setCid(entryId);
            // A null log extra is sent as an empty string.
            builderArgs.setLogExtra(entry.getLogExtra() == null ? "" : entry.getLogExtra());
            builderArgs.setOpenUrl(quickAppOpenUrl);
            builder.markAsProcessed();
            AdAppData deeplinkJumpArgs = builder.build();

            // Events from here on use the model found in DownloadRegistry by entry id, not the
            // request argument.
            NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.getEntry(entry.getId());

            JSONObject jsonObject = JsonUtils.mergeJson(DownloadUtils.buildBaseJson(model), eventData);
            AppLinkEventConfig fallbackJumpArgs = JumpArgsFactory.buildEventConfig(model, jsonObject);//获取兜底调起参数

            settings = null;
            boolean success;//调起结果

            try {
                OpenResult openResult2 = AppLinkHandler.Companion.openWithRevise(context, deeplinkJumpArgs, fallbackJumpArgs, null);
                // Only result code 1 counts as success; any other code records the result message
                // in a failure event.
                success = openResult2.code == 1;

                //applink调起失败, 记录埋点数据
                if (!success) {
                    DownloadUtils.putJsonValue(eventData, "real_applink_result_message", openResult2.message);
                    EventReporter.reportEvent(model, "bdal_download_app_link_result_failed", eventData);
                }
            } catch (Exception e) {
                ErrorMonitor.Holder.INSTANCE.reportException(e, "快应用调起过程中抛出了异常", false, true);
                // An exception is treated as a failed open, with the exception flag and message
                // added to the same failure event.
                success = false;

                DownloadUtils.putJsonValue(eventData, "quick_app_applink_exception", 1);
                DownloadUtils.putJsonValue(eventData, "quick_app_applink_exception_msg", e.getMessage());
                EventReporter.reportEvent(model, "bdal_download_app_link_result_failed", eventData);
            }

            if (success) {
                //跳转成功, 调起成功
                SdkLogger.reportError("c", "realTryQuickAppOpen", "尝试执行快应用调起成功");
                openResult = new IntentRequest(12, 0);
            } else {
                SdkLogger.reportError("c", "realTryQuickAppOpen", "尝试执行快应用调起失败");
                //跳转失败,无法调起
                openResult = new IntentRequest(13, 41);
            }
        }

        //快应用可以调起, 直接上报埋点返回
        if (openResult.kind == 12) {
            SdkLogger.reportError("p", "tryQuickAppOpen", "快应用尝试调起成功");
            // The click is reported with openType, not monitorStrategy, and only on success.
            EventReporter.reportClick(entry.getId(), openType);

            //这边要处理监测内容
            if (AdDownloadSettings.match(entry).getInt("need_do_delay_check_for_quick_app", 0) == 1) {//需要执行监听逻辑
                // Lazily creates the shared tracker, checking again under the QuickAppTracker
                // class lock so a caller that waited on the lock reuses the instance already made.
                if (QuickAppTracker.instance == null) {
                    synchronized (QuickAppTracker.class) {
                        if (QuickAppTracker.instance == null) {
                            QuickAppTracker.instance = new QuickAppTracker();
                        }
                    }
                }
                QuickAppTracker tracker2 = QuickAppTracker.instance;
                LaunchTimeTracker launchTimeTracker = LaunchTimeTracker.SingletonHolder.INSTANCE;
                QuickAppCheckCallback checkCallback = new QuickAppCheckCallback(tracker2, callback, monitorStrategy, entry);

                SettingsProvider settingsProvider = (SettingsProvider) ServiceLocator.get(SettingsProvider.class);
                if (settingsProvider != null) {
                    settings = settingsProvider.getSettings();
                }
                // The same delay serves as DelayedCheckTask's timeout and as its scheduling delay:
                // with 1200 ms the check runs after 1200 ms and accepts a resume within the last
                // 1200 ms.
                long delay = 1200L;
                if (settings != null) {
                    delay = settings.optLong("quick_app_check_internal", 1200L);
                }

                AppContext.TaskExecutor.INSTANCE.executeDelayed(new DelayedCheckTask(launchTimeTracker, checkCallback, delay), delay);
            }
            // Returns true whether or not the delayed check was scheduled.
            return true;
        } else if (openResult.kind == 13) {
            SdkLogger.reportError("p", "tryQuickAppOpen", "快应用尝试调起失败");
            return false;
        }
        // Reached only when kind is neither 12 nor 13, and then returns false like a failed open.
        ErrorMonitor.reportDataError("tryQuickAppOpen:调起结果返回值不符合预期，不拦截点击", false, true);
        return false;
    }

    /**
     * 是否允许进行快应用动态调起
     */
    public static boolean canQuickAppOpen(DownloadEntry entry, com.ss.android.socialbase.paidownloader.model.DownloadInfo info, Context context) {
        SettingsProvider settingsProvider = (SettingsProvider) ServiceLocator.get(SettingsProvider.class);

        // Any non-zero quick_app_enable_switch turns the feature off; with no SettingsProvider
        // this check is skipped.
        if(settingsProvider != null && settingsProvider.getSettings().optInt("quick_app_enable_switch", 0) != 0){
            return false;
        }

        if(entry.getQuickAppInfo() == null || TextUtils.isEmpty(entry.getQuickAppInfo().openUrl)){
            return false;
        }

        // Passes only when info is null or its status is 0 or -4.
        boolean label = info == null || info.getStatus() == 0 || info.getStatus() == -4;
        boolean abTestSwitcher = label;

        if(!abTestSwitcher){
            return false;
        }

        // With target SDK 30 or higher the method returns true without asking the package manager
        // whether the URL resolves.
        if(DownloadUtils.isTargetSdkAtLeast30()) {
            return true;
        }

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(entry.getQuickAppInfo().openUrl));
        boolean canOpen = false;

        if(context != null){
            try{
                // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT; a null
                // context or a failed query leaves canOpen false.
                List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                canOpen = resolveInfoList != null && !resolveInfoList.isEmpty();
            }catch (Exception e){
                // 查询失败时视为无法调起
            }
        }
        return canOpen;
    }
}
