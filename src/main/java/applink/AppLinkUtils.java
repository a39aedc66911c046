/*
 * Helpers that open an already installed app for an ad model and report what happened.
 * buildBridgeIntent decides whether a click id can be handed to a bridge activity in the target
 * package. openBridgeActivity, openByUrl and openByPackage each build an AdAppData from the ad's
 * DownloadInfo and an event config from JumpArgsFactory, then call AppLinkHandler. The url and
 * package paths turn the outcome into an IntentRequest through buildResult. Every failure path
 * writes details into the merged json and sends it through reportFailure. The remaining methods
 * only emit click, bridge and before-handle events.
 */
package applink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import admodel.AdDownloadEventConfig;
import admodel.DownloadController;
import admodel.DownloadInfo;
import settings.ConfigCenter;
import app.deeplink.AppLinkHandler;
import app.ad.download2.DownloadRegistry;
import app.ad.download2.IntentRequest;
import app.event.AdAppData;
import app.event.AppLinkEventConfig;
import app.event.AppLinkOptions;
import app.download2.ServiceLocator;
import download.json.JsonUtils;
import openresult.OpenResult;
import applink.AppLinkInfo;
import download.metrics.EventReporter;
import metrics.MetricsManager;
import app.download.model.NativeDownloadModel;
import monitor.ErrorMonitor;
import provider.JumpCapability;
import settings.SettingsProvider;
import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;
import download.stats.MarketUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLinkUtils {

    /**
     * Returns null unless every gate passes: bridge is enabled, app_link_market_open_add_info is
     * 1, either allow_package_download_applink_jump_bridge_activity is 1 or the controller's
     * downloadMode is 2, the log extra has a non-empty clickid, and the bridge activity is judged
     * reachable. For example, a log extra of {"clickid":"c1"} with scene 2 and an open url gives
     * an intent carrying click_id "c1" and open_url.
     */
    public static Intent buildBridgeIntent(
            Context context,
            NativeDownloadModel adModel,
            String packageName,
            int scene,
            String openUrl) {
        if (!adModel.adDownloadModel.bridgeEnabled) {
            return null;
        }
        ConfigCenter configCenter = AdDownloadSettings.getTaskSettings(adModel);
        int value = configCenter.getInt("app_link_market_open_add_info", 0);
        if (value != 1) {
            return null;
        } else {
            if (AdDownloadSettings.getTaskSettings(adModel)
                            .getInt("allow_package_download_applink_jump_bridge_activity", 0)
                    != 1) {
                DownloadController downloadController = adModel.adDownloadController;
                // A null controller is treated like any other mode, so the bridge is refused when
                // the package switch is off.
                if (downloadController == null || downloadController.downloadMode != 2) {
                    return null;
                }
            }

            DownloadInfo clickInfo = adModel.adDownloadModel;
            String clickId;
            // A log extra that is not valid JSON is treated as having no click id, which makes the
            // method return null further down.
            try {
                if (!TextUtils.isEmpty(clickInfo.getLogExtra())) {
                    clickId = new JSONObject(clickInfo.getLogExtra()).optString("clickid");
                } else {
                    clickId = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                clickId = null;
            }
            // The log extra is parsed a second time for intent_extra. A parse failure here only
            // drops that extra and does not block the bridge.
            DownloadInfo extraInfo = adModel.adDownloadModel;
            String intentExtra;
            try {
                if (!TextUtils.isEmpty(extraInfo.getLogExtra())) {
                    intentExtra = new JSONObject(extraInfo.getLogExtra()).optString("intent_extra");
                } else {
                    intentExtra = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                intentExtra = null;
            }

            Intent intent = new Intent();
            // The component is set before resolveActivity so the lookup checks that exact activity
            // inside packageName.
            intent.setClassName(packageName, "com.bytedance.ads.convert.BDBridgeActivity");
            boolean enableBridgeAbilityCheck = false;
            int optFixEnable =
                    AdDownloadSettings.getTaskSettings(adModel)
                            .getInt("market_applink_opt_bugfix_enable", 1);
            // When market_applink_opt_bugfix_enable is not 1 (its default is 1) and
            // DownloadUtils.isTargetSdkAtLeast30() is true, the package manager lookup is skipped
            // and the activity is assumed present. Otherwise it must resolve.
            if (optFixEnable != 1 && DownloadUtils.isTargetSdkAtLeast30()) {
                enableBridgeAbilityCheck = true;
            } else if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                enableBridgeAbilityCheck = true;
            }

            if (!TextUtils.isEmpty(clickId) && enableBridgeAbilityCheck) {
                intent.setClassName(packageName, "com.bytedance.ads.convert.BDBridgeActivity");
                intent.putExtra("click_id", clickId);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
                // Android.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                if (!TextUtils.isEmpty(intentExtra)) {
                    intent.putExtra("intent_extra", intentExtra);
                }

                // The open url is attached only for scene 2.
                if (scene == 2 && !TextUtils.isEmpty(openUrl)) {
                    intent.putExtra("open_url", openUrl);
                }

                return intent;
            } else {
                return null;
            }
        }
    }

    /**
     * Result codes: target not installed gives (2, 20), a successful open gives (1, 0), and any
     * failure or exception gives (4, 23). The returned request carries the caller's extJson, while
     * the merged copy is used only for logging and failure events.
     */
    public static IntentRequest openByUrl(
            Context context, NativeDownloadModel adModel, String openUrl, JSONObject extJson) {
        if (!DownloadUtils.checkAppInstalled(context, adModel.adDownloadModel.packageName)) {
            SdkLogger.reportError(
                    "i", "realTryOpenByUrl", "目标app未安装,调起失败");
            return buildResult(extJson, 2, 20);
        }

        JSONObject mergeJson =
                JsonUtils.mergeJson(DownloadUtils.buildBaseJson(adModel), extJson);
        SettingsProvider settingsProvider =
                ServiceLocator.get(SettingsProvider.class);

        // A market link is still opened rather than rejected. It is flagged with
        // open_url_is_market_url and rewritten by handleIgnoreIntercept, and openUrl is reassigned
        // so the AdAppData carries the rewritten form.
        Uri uri = Uri.parse(openUrl);
        if (MarketUtils.isMarketUri(uri)) {
            SdkLogger.reportError(
                    "i", "realDoOpenByUrl", "在调起场景传递了商店链接,不符合预期,但不阻塞");
            DownloadUtils.putJsonValue(mergeJson, "open_url_is_market_url", 1);
            uri = DownloadUtils.handleIgnoreIntercept(Uri.parse(openUrl));
        }
        openUrl = uri.toString();

        // The event is filled through getEvent and sealed with markAsProcessed before build, and a
        // null log extra is stored as an empty string.
        AdAppData.AdAppDataBuilder builder = new AdAppData.AdAppDataBuilder();
        DownloadInfo downloadInfo = adModel.adDownloadModel;
        AdAppData data = builder.getEvent();
        data.setCid(downloadInfo.id);
        String extra = downloadInfo.getLogExtra();
        data.setLogExtra(extra == null ? "" : extra);
        data.setPackageName(downloadInfo.packageName);
        data.setOpenUrl(openUrl);
        builder.markAsProcessed();
        AdAppData adAppData = builder.build();
        // For a special scheme with the special-applink optimization on, the intent flags become
        // NEW_TASK, SINGLE_TOP and CLEAR_TASK, and a sign event with scene 6 is reported.
        if (AdDownloadSettings.isSpecialApplinkScheme(adModel, uri.getScheme())
                && AdDownloadSettings.isSpecialApplinkOptEnabled(adModel)) {
            JSONObject logExtra = new JSONObject();
            DownloadUtils.putJsonValue(logExtra, "taobao_applink_opt_scene", 6);
            SdkLogger.reportError("q0", "upgradeIntentForTaoBao",
                    "进入淘宝调起特殊能力适配逻辑, 针对融合后的包名与url调起场景");
            adAppData.intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            EventReporter.MarketUtilsHolder.INSTANCE.report(adModel, "bdal_taobao_applink_opt_sign", logExtra);
        }

        SdkLogger.reportError("i", "realDoOpenByUrl", "触发调起接口时传入的extJson为:" + mergeJson);
        AppLinkEventConfig appLinkEventConfig = JumpArgsFactory.buildEventConfig(adModel, mergeJson);
        JumpCapability bdAppLinksServiceProviderFactory =
                ServiceLocator.get(JumpCapability.class);
        AppLinkOptions appLinkOptions;
        // Mode 2 options are used only when open_url_mode is 0, the jump capability exists and is
        // available, the API level is at least O, and the controller enables app-link
        // optimization. Any other combination falls back to mode 3. The controller is dereferenced
        // only after the earlier checks pass.
        if (settingsProvider != null
                && settingsProvider.getSettings().optInt("open_url_mode") == 0
                && bdAppLinksServiceProviderFactory != null
                && bdAppLinksServiceProviderFactory.isAvailable()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && adModel.adDownloadController.enableAppLinkOpt) {
            appLinkOptions = JumpArgsFactory.buildOptions(2, 0L);
        } else {
            appLinkOptions = JumpArgsFactory.buildOptions(3, 0L);
        }

        // result stays 0 when AppLinkHandler reports a code other than 1 or throws. The exception
        // path also records the message under the open_url_applink_exception keys.
        int result = 0;
        try {
            OpenResult openResult =
                    AppLinkHandler.Companion.openWithRevise(context, adAppData, appLinkEventConfig, appLinkOptions);
            if (openResult.code == 1) {
                result = 1;
            } else {
                SdkLogger.reportError(
                        "i", "realDoOpenByUrl", "调起SDK接口返回了失败的结果");
                reportFailure(mergeJson, adModel, openResult);
            }
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "url调起过程中抛出异常", false, true);
            DownloadUtils.putJsonValue(mergeJson, "open_url_applink_exception", 1);
            DownloadUtils.putJsonValue(mergeJson, "open_url_applink_exception_msg", e.getMessage());
            reportFailure(mergeJson, adModel, null);
        }

        if (result != 0) {
            SdkLogger.reportError("i", "realTryOpenByUrl", "尝试用url调起成功");
            return buildResult(extJson, 1, 0);
        }

        // The handler falls back from package to url opening, so a failure here means both ways
        // failed.
        SdkLogger.reportError(
                "i",
                "realTryOpenByUrl",
                "调起SDK闭环实现了包名调起兜底url调起的能力，在这里依然返回失败代表包名调起也已经失败了");
        return buildResult(extJson, 4, 23);
    }

    /**
     * Result codes: not installed gives (4, 20), success gives (3, 0), and failure or exception
     * gives (4, 23). Unlike openByUrl, the installed check uses the given packageName rather than
     * the model's.
     */
    public static IntentRequest openByPackage(
            String packageName,
            NativeDownloadModel adModel,
            JSONObject extJson,
            Context context) {
        if (!DownloadUtils.checkAppInstalled(context, packageName)) {
            SdkLogger.reportError("i", "realTryOpenByPackage", "目标app未安装，调起失败");
            return buildResult(extJson, 4, 20);
        } else {
            JSONObject mergeJson =
                    JsonUtils.mergeJson(DownloadUtils.buildBaseJson(adModel), extJson);
            AdAppData adAppData;
            // Without a model, the AdAppData carries only the package name, with no cid or log
            // extra.
            if (adModel != null) {
                AdAppData.AdAppDataBuilder builder = new AdAppData.AdAppDataBuilder();
                DownloadInfo downloadInfo = adModel.adDownloadModel;
                AdAppData data = builder.getEvent();
                data.setCid(downloadInfo.id);
                String extra = downloadInfo.getLogExtra();
                data.setLogExtra(extra == null ? "" : extra);
                data.setPackageName(packageName);
                builder.markAsProcessed();
                adAppData = builder.build();
            } else {
                AdAppData.AdAppDataBuilder builder = new AdAppData.AdAppDataBuilder();
                builder.getEvent().setPackageName(packageName);
                builder.markAsProcessed();
                adAppData = builder.build();
            }
            // Same special-flag upgrade as the url path, but matched by package name and reported
            // with scene 5.
            boolean isSpecialPackage = AdDownloadSettings.isSpecialApplinkPackage(adModel, packageName);
            if (isSpecialPackage && AdDownloadSettings.isSpecialApplinkOptEnabled(adModel)) {
                JSONObject logExtra = new JSONObject();
                DownloadUtils.putJsonValue(
                        logExtra,
                        "taobao_applink_opt_scene",
                        5);
                SdkLogger.reportError("q0", "upgradeIntentForTaoBao",
                        "进入淘宝调起特殊能力适配逻辑, 针对融合后的包名与url调起场景");
                adAppData.intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                EventReporter.MarketUtilsHolder.INSTANCE.report(adModel, "bdal_taobao_applink_opt_sign", logExtra);
            }

            AppLinkEventConfig appLinkEventConfig = JumpArgsFactory.buildEventConfig(adModel, mergeJson);

            // appLinkOptions stays null unless open_package_mode is 1 and app-link optimization is
            // enabled, so openFallback usually receives null options.
            AppLinkOptions appLinkOptions = null;
            ConfigCenter configCenter = AdDownloadSettings.getTaskSettings(adModel);
            if (configCenter.getInt("open_package_mode", 0) == 1
                    && adModel.adDownloadController.enableAppLinkOpt) {
                appLinkOptions = JumpArgsFactory.buildOptions(2, 0L);
            }

            int result = 0;
            try {
                OpenResult openResult = AppLinkHandler.Companion.openFallback(adAppData, appLinkEventConfig, appLinkOptions);
                if (openResult.code == 1) {
                    result = 1;
                } else {
                    SdkLogger.reportError("i", "realDoOpenByPackage", "调起SDK接口返回了失败的结果");
                    reportFailure(mergeJson, adModel, openResult);
                }
            } catch (Exception e) {
                ErrorMonitor.Holder.INSTANCE.reportException(e, "包名调起过程中抛出异常", false, true);
                DownloadUtils.putJsonValue(mergeJson, "open_package_name_applink_exception", 1);
                DownloadUtils.putJsonValue(
                        mergeJson, "open_package_name_applink_exception_msg", e.getMessage());
                reportFailure(mergeJson, adModel, null);
            }

            if (result != 0) {
                SdkLogger.reportError("i", "realTryOpenByPackage", "尝试用包名调起成功");
                return buildResult(extJson, 3, 0);
            }
            SdkLogger.reportError("i", "realTryOpenByPackage", "尝试用包名调起失败");
            return buildResult(extJson, 4, 23);
        }
    }

    /**
     * Sets flags only for values above 0, so buildResult(ext, 1, 0) keeps whatever flags the
     * IntentRequest constructor set, while buildResult(ext, 4, 23) sets code 4, flags 23 and
     * extras ext.
     */
    public static IntentRequest buildResult(
            @Nullable JSONObject extJson, int code, int flags) {
        IntentRequest result = new IntentRequest(code, 0);
        if (flags > 0) {
            result.flags = flags;
        }
        result.extras = extJson;
        return result;
    }

    /**
     * Reports the click with mode 2 when metrics are enabled and this id and extra are not yet
     * tracked, or when the global click_event_switch is 2. The global switch is read only if the
     * metrics check did not already decide to report.
     */
    public static void trackClickEvent(NativeDownloadModel adModel) {
        boolean shouldReport = false;
        if (MetricsManager.isEnabled()) {
            MetricsManager metricsManager = MetricsManager.getInstance();
            DownloadInfo downloadInfo = adModel.adDownloadModel;
            if (!metricsManager.isTracked(downloadInfo.id, downloadInfo.extra)) {
                shouldReport = true;
            }
        }

        if (!shouldReport) {
            ConfigCenter configCenter = ConfigCenter.global();
            int value = configCenter.getInt("click_event_switch", 0);
            if (value == 2) {
                shouldReport = true;
            }
        }

        if (shouldReport) {
            EventReporter.reportClick(adModel.adDownloadModel.id, 2);
        }
    }

    /**
     * Mutates the passed json in place. It adds the handler's message when a result exists, always
     * sets open_installed_app_sign to 1, and sends the failed-result event.
     */
    public static void reportFailure(
            JSONObject extJson, NativeDownloadModel adModel, OpenResult openResult) {
        if (openResult != null) {
            DownloadUtils.putJsonValue(extJson, "real_applink_result_message", openResult.message);
        }
        DownloadUtils.putJsonValue(extJson, "open_installed_app_sign", 1);
        EventReporter.MarketUtilsHolder.INSTANCE.report(adModel, "bdal_download_app_link_result_failed", extJson);
    }

    /**
     * Builds a fresh json with result 1 or 0, a fixed scene of 2, and the url only when it is
     * non-empty.
     */
    public static void reportBridgeSuccess(
            boolean success, NativeDownloadModel adModel, String openUrl) {
        JSONObject json = new JSONObject();
        DownloadUtils.putJsonValue(
                json,
                "bridge_activity_applink_opt_result",
                success ? 1 : 0);
        DownloadUtils.putJsonValue(
                json,
                "bridge_activity_applink_opt_scene",
                2);
        if (!TextUtils.isEmpty(openUrl)) {
            DownloadUtils.putJsonValue(json, "open_url", openUrl);
        }
        EventReporter.MarketUtilsHolder.INSTANCE.report(adModel, "bdal_market_click_id_applink_opt_success", json);
    }

    /**
     * Returns true only when clickAuthority is not 4, the event config exists with clickEventType
     * 0, a settings provider exists, and link_ad_click_event is 1. In that case the download's
     * clickMode becomes 4 and a click is reported with mode 0.
     */
    public static boolean trackLinkAdClick(int clickAuthority, NativeDownloadModel adModel) {
        if (clickAuthority == 4) {
            return false;
        } else {
            SettingsProvider settingsProvider =
                    ServiceLocator.get(SettingsProvider.class);
            boolean enableLinkTrack = false;

            AdDownloadEventConfig eventConfig = adModel.adDownloadEventConfig;
            if (eventConfig == null || eventConfig.clickEventType != 0 || settingsProvider == null) {
                return enableLinkTrack;
            } else {
                JSONObject config = settingsProvider.getSettings();
                if (config.optInt("link_ad_click_event") != 1) {
                    return enableLinkTrack;
                } else {
                    enableLinkTrack = true;
                    DownloadInfo downloadInfo = adModel.adDownloadModel;
                    if (downloadInfo != null) {
                        downloadInfo.clickMode = 4;
                    }

                    EventReporter.reportClick(adModel.adDownloadModel.id, 0);
                    return enableLinkTrack;
                }
            }
        }
    }

    /**
     * Opens the prepared bridge intent through AppLinkHandler.open and returns true only for
     * result code 1. It marks the attempt in extJson first, so the key is present even when the
     * open throws.
     */
    public static boolean openBridgeActivity(
            Context context, JSONObject extJson, NativeDownloadModel adModel, Intent intent) {
        DownloadUtils.putJsonValue(extJson, "bridge_activity_applink_opt_sigh", 1);

        boolean result = false;
        AdAppData.AdAppDataBuilder builder = new AdAppData.AdAppDataBuilder();
        DownloadInfo downloadInfo = adModel.adDownloadModel;
        AdAppData data = builder.getEvent();
        data.setCid(downloadInfo.id);
        String extra = downloadInfo.getLogExtra();
        data.setLogExtra(extra == null ? "" : extra);
        data.setPackageName(downloadInfo.packageName);
        data.setIntent(intent);
        builder.markAsProcessed();
        AdAppData adAppData = builder.build();
        AppLinkEventConfig appLinkEventConfig = JumpArgsFactory.buildEventConfig(adModel, extJson);
        SdkLogger.reportError(
                "i", "realTryOpenBridgeActivity",
                "跳转中转Activity传递clickId场景,使用调起SDK完成调起操作并发送埋点 "
                        + DownloadUtils.buildExtraJson(adAppData, appLinkEventConfig));
        try {
            OpenResult openResult = AppLinkHandler.Companion.open(context, adAppData, appLinkEventConfig);
            if (openResult.code == 1) {
                result = true;
            }

            // The result key is written only when the handler returns. An exception writes the
            // exception keys instead.
            DownloadUtils.putJsonValue(extJson, "bridge_activity_applink_opt_result", result ? 1 : 0);
            if (!result) {
                SdkLogger.reportError("i", "realTryOpenBridgeActivity", "调起SDK接口返回了失败的结果");
                reportFailure(extJson, adModel, openResult);
            }
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "调起中转Activity的过程中发生异常", false, true);
            DownloadUtils.putJsonValue(extJson, "bridge_activity_applink_opt_exception", 1);
            DownloadUtils.putJsonValue(
                    extJson, "bridge_activity_applink_opt_exception_msg", e.getMessage());
            reportFailure(extJson, adModel, null);
        }

        return result;
    }

    /**
     * Increments the registry entry's applinkEventSendCount before writing it, so the first event
     * sends 1. The count is skipped when no entry exists. The open url is taken from the app-link
     * info, with a placeholder given to firstNonEmpty as the second choice when the info is null
     * or has no url.
     */
    public static void sendBeforeHandleEvent(
            NativeDownloadModel adModel, String source, JSONObject extJson) {
        DownloadRegistry downloadRegistry =
                DownloadRegistry.InstanceHolder.INSTANCE;
        NativeDownloadModel entry =
                downloadRegistry.buildEntry(adModel.adDownloadModel.id);
        if (entry != null) {
            DownloadUtils.putJsonValue(extJson, "applink_event_send_count", ++entry.applinkEventSendCount);
        }

        DownloadInfo downloadInfo = adModel.adDownloadModel;
        AppLinkInfo appLinkInfo = downloadInfo.appLinkInfo;

        String openUrl = null;
        if (appLinkInfo != null) {
            openUrl = appLinkInfo.openUrl;
        }

        DownloadUtils.putJsonValue(extJson, "open_url",
                JsonUtils.firstNonEmpty(new String[] {openUrl, "open_url_not_exist"}));
        DownloadUtils.putJsonValue(extJson, "applink_source", source);
        EventReporter.MarketUtilsHolder.INSTANCE.report(adModel, "bdal_download_applink_before_handle_click", extJson);
    }
}
