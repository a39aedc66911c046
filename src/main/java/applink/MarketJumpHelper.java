/*
 * Helpers for the app-store branch of an AppLink launch: building and validating jump results,
 * opening a store through the AppLink router, and sending store events. checkMarketIntent turns an
 * IntentRequest into a success or failure kind based on whether its intent resolves.
 * openNormalMarket hands the request to the router with a delay and a store-redirect callback. The
 * track and on* methods record outcomes, and onMarketOpenSuccess also stores an updated model for
 * the package in the shared DownloadRegistry.
 */
package applink;

import app.deeplink.DeepLinkListener;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.download2.DownloadRegistry;
import app.ad.download2.IntentRequest;
import applink2.AppLinkRouter;
import app.download.model.NativeDownloadModel;
import app.download2.ServiceLocator;
import app.event.AdAppData;
import app.event.AppLinkEventConfig;
import app.event.AppLinkOptions;
import app.event.NativeAppLinkModel;
import ad.download.settings.DownloadUtils;
import ad.download.settings.AdSettingsHelper;
import ad.download.settings.SdkLogger;
import provider.AdHostUIProvider;
import settings.SettingsProvider;
import download.metrics.EventReporter;
import openresult.OpenResult;

/**
 * market jump 结果 & 事件辅助
 */
public final class MarketJumpHelper {

    /**
     * A non-positive type or message, a null value or a URI with an empty string leaves the
     * IntentRequest default in place.
     */
    public static IntentRequest buildResult(int type, int message, @Nullable JSONObject extra,
                                            @Nullable Intent intent, @Nullable Uri uri,
                                            @Nullable String timeStamp) {
        IntentRequest jumpResultNew = new IntentRequest();
        if (type > 0) jumpResultNew.kind = type;
        if (message > 0) jumpResultNew.flags = message;
        if (extra != null) jumpResultNew.extras = extra;
        if (intent != null) jumpResultNew.intent = intent;
        if (uri != null && !TextUtils.isEmpty(uri.toString())) jumpResultNew.uri = uri;
        return jumpResultNew;
    }

    public static IntentRequest checkMarketIntent(Context context, IntentRequest result,
                                                  boolean isColdAppLink) {
        SettingsProvider appSettings = ServiceLocator
                .get(SettingsProvider.class);
        // Cold launches use kinds 11 and 10, others 6 and 5, so the kind tells both the mode and
        // the outcome.
        int failType = isColdAppLink ? 11 : 6;
        int successType = isColdAppLink ? 10 : 5;

        boolean isChecked;
        // The check runs if market_intent_check_bugfix_enable is 1 (its default) or the target SDK
        // is 30 or higher; with no SettingsProvider only the SDK test counts. A null intent skips
        // the check and counts as success.
        if (appSettings != null && appSettings.getSettings().optInt("market_intent_check_bugfix_enable", 1) == 1
                || DownloadUtils.isTargetSdkAtLeast30()) {
            Intent intent = result.intent;
            if (intent != null) {
                try {
                    PackageManager pm = context.getPackageManager();
                    // The intent counts as valid if at least one default-category activity
                    // resolves it; any exception counts as not resolvable.
                    List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    isChecked = list != null && !list.isEmpty();
                } catch (Exception ignored) {
                    isChecked = false;
                }
                if (!isChecked) {
                    JSONObject extra = new JSONObject();
                    DownloadUtils.putJsonValue(extra, "market_jump_uri", result.uri);
                    EventReporter.reportEvent(null, "bdal_ad_invalid_market_intent", extra);
                    // Failure returns a new request with message 16 and leaves the passed one
                    // untouched, while success below changes result.kind in place.
                    return new IntentRequest(failType, 16);
                }
            }
        }
        result.kind = successType;
        return result;
    }

    /**
     * 普通应用市场跳转处理
     */
    public static void openNormalMarket(Context context, IntentRequest initialResult,
                                        @Nullable NativeDownloadModel clickInfo, JSONObject extra,
                                        DeepLinkListener callback) {
        SettingsProvider settingsContext = ServiceLocator.get(SettingsProvider.class);
        // Delay in milliseconds; 1000 when the setting or the provider is missing.
        long delayMillis = settingsContext != null
                ? settingsContext.getSettings().optLong("market_jump_delay", 1000L) : 1000L;

        AdAppData openRequest = JumpArgsFactory.buildOpenRequest(clickInfo, initialResult);
        AppLinkEventConfig openParams = JumpArgsFactory.buildEventConfig(clickInfo, extra);
        AppLinkOptions delayOpenParams = JumpArgsFactory.buildOptions(1, delayMillis);

        SdkLogger.reportError("m", "realDoOpenNormalMarket", "普通商店场景,使用调起SDK完成调起操作并发送埋点 "
                + DownloadUtils.buildExtraJson(openRequest, openParams));

        ArrayList callbacks = new ArrayList<>();
        AdHostUIProvider uiProvider = ServiceLocator.get(AdHostUIProvider.class);
        callbacks.add(new StoreRedirectCallback(uiProvider, context));

        NativeAppLinkModel appLinkBridge = new NativeAppLinkModel(openRequest, openParams);
        // The router gets silent options, the caller's listener and one redirect callback built
        // from a host UI provider that may be null.
        delayOpenParams.setSilent(true);
        appLinkBridge.setOptions(delayOpenParams);
        appLinkBridge.setListener(callback);
        AppLinkRouter.INSTANCE.openWithHandlers(appLinkBridge, context, callbacks);
    }

    /**
     * market_click_open 埋点
     */
    public static void trackMarketClick(NativeDownloadModel clickInfo, JSONObject extra) {
        AdSettingsHelper.fillWebUrl(clickInfo.getWebUrl(), extra);
        EventReporter.reportEvent(null, "market_click_open", extra, clickInfo);

        JSONObject clickExtra = new JSONObject();
        try {
            // getString throws when market_url is absent; the exception is caught, and the second
            // event then goes out without it.
            clickExtra.putOpt("market_url", extra.getString("market_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent("market_click_open", (JSONObject) null, clickExtra, clickInfo);
    }

    /**
     * market_open_success 埋点
     */
    public static void onMarketOpenSuccess(JSONObject extra, IntentRequest result, NativeDownloadModel clickInfo) {
        DownloadUtils.putJsonValue(extra, "applink_before_check_message", result.flags);
        DownloadUtils.putJsonValue(extra, "jump_market_timestamp", System.currentTimeMillis());
        if (result.uri != null) {
            DownloadUtils.putJsonValue(extra, "market_jump_uri", result.uri);
        }
        EventReporter.reportEvent(null, "market_open_success", extra, clickInfo);

        JSONObject sdkLog = new JSONObject();
        try {
            // Both values share one try block, so a missing applink_source also drops
            // ttdownloader_type.
            sdkLog.putOpt("applink_source", extra.getString("applink_source"));
            sdkLog.putOpt("ttdownloader_type", extra.getString("ttdownloader_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent("market_open_success", sdkLog, null, clickInfo);

        DownloadRegistry controller = DownloadRegistry.InstanceHolder.INSTANCE;
        // Reuses the registry's model for this package or builds one from the click's parts, then
        // marks it and stores it back.
        NativeDownloadModel adDownloadInner = controller.findByName(clickInfo.adDownloadModel.packageName);
        if (adDownloadInner == null) {
            adDownloadInner = new NativeDownloadModel(clickInfo.adDownloadModel,
                    clickInfo.adDownloadEventConfig, clickInfo.adDownloadController, 0);
        }
        adDownloadInner.downloadStatus = 2;
        long now = System.currentTimeMillis();
        if (now > 0) {
            adDownloadInner.timeStamp = now;
        }
        adDownloadInner.scene = 4;
        adDownloadInner.funnelType = 2;
        adDownloadInner.enableApplinkSdk = true;

        // The pre-incremented count goes to both the model and extra, so a fresh model's first
        // success records 1.
        DownloadUtils.putJsonValue(extra, "market_event_send_count",
                ++adDownloadInner.marketEventSendCount);
        controller.addEntry(adDownloadInner);

        EventReporter.reportEvent(clickInfo, "bdal_download_app_link_check_success", extra);
    }

    /**
     * 商店调起失败埋点
     */
    public static void onMarketOpenFailed(JSONObject extra, NativeDownloadModel clickInfo,
                                          OpenResult openResult) {
        // A null result is recorded as an exception flag instead of a message; open_market_sign is
        // set to 1 either way.
        if (openResult != null) {
            DownloadUtils.putJsonValue(extra, "real_applink_result_message", openResult.message);
        } else {
            DownloadUtils.putJsonValue(extra, "real_applink_meet_exception", Integer.valueOf(1));
        }
        DownloadUtils.putJsonValue(extra, "open_market_sign", Integer.valueOf(1));

        EventReporter.reportEvent(clickInfo, "bdal_download_app_link_result_failed", extra);
    }
}
