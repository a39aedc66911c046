/*
 * Drives the compliance check that runs before an ad app download. onDownloadClick filters
 * repeated taps and hands the model to a ComplianceRequestRunnable on the task executor;
 * buildRequestBytes builds the JSON request body. handleComplianceResponse acts on a parsed reply:
 * it may swap in a replacement download url, checks the returned app info, then either shows the
 * app info dialog or calls startDownload, while replies whose status is not 1 may send the user
 * back to a web url through handleJumpBackUrl. One shared instance, reached through Holder, keeps
 * the last context, per-url click times and the jump-back target between these calls.
 */
package com.ss.android.paidownloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import admodel.AdModelInfo;
import applink.AppLinkInfo;
import admodel.DownloadInfo;
import provider.ComplianceDialogProvider;
import api.ComplianceSwitch;
import provider.NetworkProvider;
import provider.AdHostUIProvider;
import settings.SettingsProvider;
import app.download.DownloadBinder;
import app.download.AppContext;
import app.download2.ComplianceChecker;
import app.download2.DialogActions;
import app.download2.DownloadGlobals;
import app.download2.DownloadTask;
import app.download2.ServiceLocator;
import api.DownloadConfig;
import download.api.DownloadEntry;
import api.DownloadExtra;
import download.metrics.EventReporter;
import download.stats.MarketUtils;
import monitor.ErrorMonitor;
import app.download.model.NativeDownloadModel;
import reporting.ComplianceEventReporter;
import app.lp.click.ComplianceRequestRunnable;
import rules.ComplianceUrlRules;
import ad.download.settings.AdDownloadSettings;
import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadRegistry;
import app.style.DetailStyleConfig;
import app.style.DetailStyleProvider;

import com.ss.android.paidownloadlib.activity.AppInfoDialogActivity;
import com.ss.android.ad.applinksdk.core.activity.TTDelegateActivity;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class DownloadComplianceHelper {
    /** The state the callers read before a compliance step (nothing pending). */
    public static final int STATE_IDLE = 0;


    /**
     * Set by DialogDescriptionClickListener to the activity hosting the dialog; may read null once
     * the activity is reclaimed.
     */
    public SoftReference<Activity> activityRef;
    /**
     * Context from the latest onDownloadClick or shouldRequestComplianceInfo call; the dialog
     * launchers fall back to the application context when it is cleared, and use
     * TTDelegateActivity when it was never set.
     */
    public WeakReference<Context> contextRef;
    /**
     * Url and id (lastId, -1 until then) of the model most recently sent back to a web url by
     * handleJumpBackUrl.
     */
    public String downloadUrl;
    /**
     * Epoch ms of the last accepted tap; starting at 0 lets the first tap pass the interval check.
     */
    public long lastClickTime = 0;
    /**
     * Tap time per download url, written by onDownloadClick and removed by consumeClickInterval.
     */
    public final HashMap<String, Long> clickTimes = new HashMap<>();
    public long lastId = -1;
    public final AtomicInteger counter = new AtomicInteger(0);

    /**
     * Starts the download for the model registered under id, after forcing the apk MIME type on
     * both the registry entry and a freshly built model for the same id. A market link is refused
     * with result 113 and the invalid-info toast; a url with no bound handler is reported as
     * result 112 and a path error.
     */
    public static void startDownload(long id) {
        DownloadRegistry registry = DownloadRegistry.InstanceHolder.INSTANCE;

        NativeDownloadModel model = registry.buildEntry(id);
        if (model == null) {
            return;
        }
        DownloadEntry entry = registry.getModel(model.adDownloadModel.id);
        NativeDownloadModel rebuiltModel = registry.buildEntry(model.adDownloadModel.id);
        if (entry instanceof DownloadInfo) {
            ((DownloadInfo) entry).mimeType = "application/vnd.android.package-archive";
        }
        if (rebuiltModel != null) {
            rebuiltModel.adDownloadModel.mimeType = "application/vnd.android.package-archive";
        }

        DownloadInfo info = model.adDownloadModel;
        String actionUrl = info != null ? info.downloadUrl : null;
        boolean success = true;
        int stopDownload = AdDownloadSettings.getTaskSettings(model).getInt("stop_download_when_url_is_market_link", 1);
        // Example: with stop_download_when_url_is_market_link at its default of 1, a url that
        // MarketUtils recognises as a market uri is refused; an empty url skips this check and
        // goes on to the handler lookup.
        if (stopDownload == 1 && !TextUtils.isEmpty(actionUrl) && MarketUtils.isMarketUri(Uri.parse(actionUrl))) {
            success = false;
        }
        if (!success) {
            ComplianceEventReporter.reportResult(113, id);
            showInvalidInfoToast();
            return;
        }

        DownloadTask handler = DownloadBinder.getInstance().getHandler(actionUrl);
        if (handler != null) {
            handler.start(true, true);
        } else {
            ComplianceEventReporter.reportResult(112, id);
            ErrorMonitor.reportPathError("startDownload handler null");
        }
    }

    /**
     * Uses the host setting ad_lp_not_response_toast, falling back to the same built-in text when
     * no settings provider is registered or the key is absent.
     */
    public static void showInvalidInfoToast() {
        SettingsProvider settingsProvider = (SettingsProvider) ServiceLocator.get(SettingsProvider.class);
        String toast;
        if (settingsProvider != null) {
            toast = settingsProvider.getSettings().optString("ad_lp_not_response_toast", "获取应用信息不全，暂时无法下载");
        } else {
            toast = "获取应用信息不全，暂时无法下载";
        }
        showToast(toast);
    }

    /**
     * Looks up the UI provider on the calling thread, then shows the toast from a task posted to
     * the binder's mainHandler; nothing is shown when no AdHostUIProvider is registered.
     */
    public static void showToast(final String toast) {
        final AdHostUIProvider sdkConfigImpl = (AdHostUIProvider) ServiceLocator.get(AdHostUIProvider.class);
        final DownloadBinder downloadBinder = DownloadBinder.getInstance();
        downloadBinder.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (sdkConfigImpl != null) {
                    sdkConfigImpl.showToast(6, DownloadGlobals.getAppContext(), null, toast, 0);
                }
            }
        });
    }

    /**
     * Builds the compliance request body as JSON bytes. With requestSend true it describes the
     * sender (package, version, detail style, and store when above 0); otherwise it carries the ad
     * id as a string, the compliance data and the deep link's web url. Any exception is reported
     * as result 101 and the body built so far is still returned.
     */
    public static byte[] buildRequestBytes(NativeDownloadModel model, boolean requestSend, final int store) {
        JSONObject body = new JSONObject();
        ComplianceSwitch complianceSwitch = (ComplianceSwitch) ServiceLocator.get(ComplianceSwitch.class);
        String senderVersion = "0";
        // sender_version stays "0" unless a ComplianceSwitch with app info is registered; then it
        // is null, and org.json's put with a null value removes the key, so the field is left out.
        if (complianceSwitch != null && complianceSwitch.getAppInfo() != null) {
            senderVersion = null;
        }

        try {
            OriginUrlCache cache = OriginUrlCache.getInstance();
            String downloadUrl = model.adDownloadModel.downloadUrl;
            String key = cache.findKeyByValue(downloadUrl);
            String requestUrl;
            // Example: after url A was replaced by B the cache holds A to B, so a model now
            // downloading from B sends download_url A; a url with no cache entry is sent
            // unchanged.
            if (TextUtils.isEmpty(key)) {
                requestUrl = model.adDownloadModel.downloadUrl;
            } else {
                requestUrl = key;
            }
            body.put("download_url", requestUrl);
            body.put("package_name", model.adDownloadModel.packageName);
            body.put("call_scene", model.adDownloadModel.callScene);
            if (requestSend) {
                body.put("sender_package_name", DownloadGlobals.getAppContext().getPackageName());
                body.put("sender_version", senderVersion);

                DetailStyleConfig config = DetailStyleProvider.INSTANCE.getConfig();
                if (config != null) {
                    body.put("detail_style", config.detailStyle);
                }
                if (store > 0) {
                    body.put("store", store);
                }
            } else {
                body.put("id", String.valueOf(model.adDownloadModel.id));
                body.put("compliance_data", model.adDownloadModel.complianceData);
                AppLinkInfo link = model.adDownloadModel.appLinkInfo;
                // A missing web url or deep link only raises warnings 202 or 201; the request is
                // still built, without web_url when the link is null.
                if (link != null) {
                    if (TextUtils.isEmpty(link.webUrl)) {
                        ErrorMonitor.reportDataError("web_url is null", true, true);
                        ComplianceEventReporter.reportWarning(202, model.adDownloadModel.id);
                    }
                    body.put("web_url", model.adDownloadModel.appLinkInfo.webUrl);
                } else {
                    ErrorMonitor.reportDataError("deeplink is null", true, true);
                    ComplianceEventReporter.reportWarning(201, model.adDownloadModel.id);
                }
            }
        } catch (Exception e) {
            ComplianceEventReporter.reportResult(101, model.adDownloadModel.id);
        }
        return body.toString().getBytes();
    }

    /**
     * Returns the ms elapsed since onDownloadClick recorded a tap for the model's url and forgets
     * that tap, so a second call returns -1; also -1 when none was recorded or the stored time is
     * 0. Example: recorded at 10000 and read at 10350 gives 350.
     */
    public final long consumeClickInterval(@NonNull NativeDownloadModel model) {
        Long mapTime = this.clickTimes.get(model.adDownloadModel.downloadUrl);
        if (mapTime == null || mapTime == 0) {
            return -1;
        }
        this.clickTimes.remove(model.adDownloadModel.downloadUrl);
        return System.currentTimeMillis() - mapTime;
    }

    /**
     * Entry point for a download tap. Without a NetworkProvider it reports a data error and shows
     * the invalid-info toast; otherwise it drops taps within intercept_mistake_click ms (default
     * 500) of the last accepted one, records the tap time for the url and runs the request off the
     * calling thread.
     */
    public final void onDownloadClick(Context context, @NonNull NativeDownloadModel model) {
        // Stored before any check, so even a rejected tap replaces the context later dialogs use.
        this.contextRef = new WeakReference<>(context);
        NetworkProvider networkImpl = (NetworkProvider) ServiceLocator.get(NetworkProvider.class);
        if (networkImpl == null) {
            ErrorMonitor.reportDataError("未获取到网络能力", true, true);
            showInvalidInfoToast();
            return;
        }

        long intercept = 500L;
        SettingsProvider settingsProvider = (SettingsProvider) ServiceLocator.get(SettingsProvider.class);
        if (settingsProvider != null) {
            intercept = settingsProvider.getSettings().optLong("intercept_mistake_click", 500L);
        }

        // ignore repeated clicks within the configured interval
        if (System.currentTimeMillis() - this.lastClickTime < intercept) {
            // Example: with 500 ms, a last accepted tap at 1000 and a new tap at 1300 is dropped
            // with warning 205; lastClickTime is not moved, so a tap at 1500 is accepted.
            ComplianceEventReporter.reportWarning(205, model.adDownloadModel.id);
            return;
        } else {
            this.lastClickTime = System.currentTimeMillis();
        }
        this.clickTimes.put(model.adDownloadModel.downloadUrl, System.currentTimeMillis());

        ComplianceRequestRunnable runnable = new ComplianceRequestRunnable(this, model, networkImpl);
        AppContext.TaskExecutor.INSTANCE.execute(runnable, false);
    }

    /**
     * Opens the app info dialog with type 14, the package info JSON, the ad id as cid and the app
     * info id cached for the download url, after recording the app icon with DownloadStatTracker.
     * It returns silently when both the remembered and the application context are null.
     */
    public final void showAppInfoDialog(NativeDownloadModel model, JSONObject pkgInfo) {
        long appInfoId = ComplianceCache.getAppInfoId(model.adDownloadModel.downloadUrl);
        DownloadInfo info = model.adDownloadModel;
        DownloadStatTracker.getInstance().record(appInfoId, info.id, info.appIcon);
        if (this.contextRef != null) {
            Context context = this.contextRef.get();
            long cid = model.adDownloadModel.id;
            if (context == null) {
                context = DownloadGlobals.getAppContext();
            }
            if (context == null) {
                return;
            }
            Intent action = new Intent(context, AppInfoDialogActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity.
            if (!(context instanceof Activity)) {
                action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            action.putExtra("type", 14);
            action.putExtra("app_pkg_info", pkgInfo.toString());
            action.putExtra("feed_compliance_cid", cid);
            action.putExtra("app_info_id", appInfoId);
            context.startActivity(action);
        } else {
            long cid = model.adDownloadModel.id;
            Intent delegateIntent = new Intent(DownloadGlobals.getAppContext(), TTDelegateActivity.class);
            // NEW_TASK is needed from the application context; CLEAR_TOP closes activities above
            // an existing delegate activity in that task.
            delegateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            delegateIntent.putExtra("type", 14);
            delegateIntent.putExtra("app_pkg_info", pkgInfo.toString());
            delegateIntent.putExtra("feed_compliance_cid", cid);
            delegateIntent.putExtra("app_info_id", appInfoId);
            if (DownloadGlobals.getAppContext() != null) {
                DownloadGlobals.getAppContext().startActivity(delegateIntent);
            }
        }
    }

    /**
     * Decides whether a compliance request is needed. False for a null entry or config, and for an
     * entry with no compliance data, no compliance requirement and a type of 0 or less. Non-apk
     * urls whose MIME type matches a ComplianceUrlRules pattern are exempt when
     * not_apk_should_request is 0; then ComplianceChecker can force true, form-compliant ads with
     * ad_lp_should_request_info at 0 are exempt, and otherwise the config's dialog switch decides.
     */
    public final boolean shouldRequestComplianceInfo(Context context, DownloadEntry entry, DownloadConfig config,
            AdModelInfo info) {
        this.contextRef = new WeakReference<>(context);
        boolean result = false;
        if (entry != null && config != null) {
            if (TextUtils.isEmpty(entry.getComplianceData()) && !entry.isComplianceRequired()
                    && entry.getComplianceType() <= 0) {
                return false;
            }
            String url = entry.getDownloadUrl();
            String lastPathSegment;
            boolean isApk;
            // Example: a path ending in game.apk gives isApk true, one ending in game.zip gives
            // false, and an empty url or one with no path segment is treated as an apk.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(lastPathSegment = Uri.parse(url).getLastPathSegment())) {
                isApk = lastPathSegment.endsWith(".apk");
            } else {
                isApk = true;
            }
            // a non-apk url whose type matches a known pattern needs no compliance request
            if (!isApk && entry.getMimeType() != null
                    && AdDownloadSettings.match(entry).getInt("not_apk_should_request", 0) == 0) {
                for (String pattern : ComplianceUrlRules.patterns) {
                    // Each pattern is compiled on its own, so a bad one is logged and skipped
                    // while the rest are still tried; matches() needs the whole MIME type to
                    // match.
                    try {
                        if (Pattern.compile(pattern).matcher(entry.getMimeType()).matches()) {
                            return false;
                        }
                    } catch (Exception e) {
                        SdkLogger.reportError("i", "shouldRequestComplianceInfo", "判断是否是apk失败:" + e.getMessage());
                    }
                }
            }
            if (ComplianceChecker.shouldRequest(config, info)) {
                return true;
            }
            if (info.data.optInt("form_compliance", 0) == 1
                    && AdDownloadSettings.match(entry).getInt("ad_lp_should_request_info", 1) == 0) {
                SdkLogger.info("i", "shouldRequestComplianceInfo",
                        "形式合规，且请求合规信息开关关闭，豁免不出六要素弹窗");
                return false;
            }
            result = config.isComplianceDialogEnabled();
        }
        return result;
    }

    /**
     * Acts on a parsed compliance reply. Status other than 1 reports result 102 and either jumps
     * back to the web url or shows the reply message. Status 1 may first swap in a replacement
     * url, then needs app name, version name and developer name before showing the dialog or
     * starting the download, after which result -2 is reported.
     */
    public final void handleComplianceResponse(@NonNull NativeDownloadModel model, ComplianceResponse resp) {
        {
            int state = resp.status;
            boolean invalidAppInfo = true;
            if (state != 1) {
                ComplianceEventReporter.reportResult(102, model.adDownloadModel.id);
                if (!handleJumpBackUrl(model, resp)) {
                    showToast(resp.message);
                }
            } else {
                // The swap points the registry entry and the model at the new url and rebinds a
                // download handler; if none ends up bound, including when the old url is empty or
                // the entry is not a DownloadInfo, it stops with result 111.
                if (resp.replaceUrl == 1) {
                    if (TextUtils.isEmpty(resp.newUrl)) {
                        showToast(resp.message);
                        ComplianceEventReporter.reportResult(104, model.adDownloadModel.id);
                        return;
                    }

                    boolean result = false;
                    DownloadRegistry registry = DownloadRegistry.InstanceHolder.INSTANCE;
                    DownloadEntry entry = registry.getModel(model.adDownloadModel.id);
                    String oldUrl = entry.getDownloadUrl();
                    // The response cached under the old url is dropped here, even when the swap
                    // later fails.
                    ComplianceCache.getInstance().removeResponse(oldUrl);

                    if (entry instanceof DownloadInfo) {
                        ((DownloadInfo) entry).downloadUrl = resp.newUrl;
                        OriginUrlCache cache = OriginUrlCache.getInstance();
                        // Example: after a first swap A to B the cache holds A to B; a second swap
                        // B to C saves B to C, finds A as the key holding B, and also saves A to
                        // C, so the first url points at the latest one.
                        cache.saveOriginUrl(oldUrl, resp.newUrl);
                        cache = OriginUrlCache.getInstance();
                        String originUrl = cache.findKeyByValue(oldUrl);
                        if (!TextUtils.isEmpty(originUrl)) {
                            OriginUrlCache.getInstance().saveOriginUrl(originUrl, resp.newUrl);
                        }
                        model.adDownloadModel.downloadUrl = resp.newUrl;

                        DownloadBinder binder = DownloadBinder.getInstance();

                        // move the handler bound to the old url over to the new one
                        if (!TextUtils.isEmpty(oldUrl)) {
                            DownloadTask oldHandler = DownloadBinder.getInstance().getHandler(oldUrl);
                            // An existing handler under the old url is moved to the new key with
                            // the updated entry; if no handler serves the new url, one is created
                            // and given the entry's id, model, biz extra and options; otherwise
                            // the handler already bound to the new url is kept.
                            if (oldHandler != null && binder.handlers.containsKey(oldUrl)) {
                                binder.handlers.remove(oldUrl);
                                oldHandler.updateModel(0, entry);
                                binder.handlers.put(entry.getDownloadUrl(), oldHandler);
                                result = true;
                            } else if (DownloadBinder.getInstance().getHandler(entry.getDownloadUrl()) == null
                                    || !binder.handlers.containsKey(entry.getDownloadUrl())) {
                                DownloadConfig options = registry.getOptions(entry.getId());
                                DownloadExtra extra = registry.getBizInfo(entry.getId());
                                binder.addUrlHandler(DownloadGlobals.getAppContext(), 0, null, entry);
                                DownloadTask newHandler = DownloadBinder.getInstance().getHandler(entry.getDownloadUrl());
                                if (newHandler != null) {
                                    newHandler.setId(entry.getId());
                                    newHandler.updateModel(0, entry);
                                    newHandler.setExtra(extra);
                                    newHandler.setConfig(options);
                                    result = true;
                                }
                            } else {
                                result = true;
                            }
                        }
                        if (result) {
                            // The reply is cached under the new url only once a handler is bound.
                            ComplianceCache.getInstance().putResponse(resp.newUrl, resp);
                        }
                    }
                    if (!result) {
                        showInvalidInfoToast();
                        ComplianceEventReporter.reportResult(111, model.adDownloadModel.id);
                        return;
                    }
                }

                long id = model.adDownloadModel.id;
                ComplianceResponse.AppInfo appInfo = resp.appInfo;
                // Missing policy url, permission url, permission list or description url only
                // raise warning 204; the three names are what decide validity.
                if (appInfo != null && !TextUtils.isEmpty(appInfo.appName) && !TextUtils.isEmpty(appInfo.versionName)
                        && !TextUtils.isEmpty(appInfo.developerName)) {
                    List<ComplianceResponse.AppInfo.Permission> permissions;
                    if (TextUtils.isEmpty(appInfo.policyUrl) || TextUtils.isEmpty(appInfo.permissionUrl)
                            || (permissions = appInfo.permissions) == null || permissions.isEmpty()
                            || TextUtils.isEmpty(appInfo.descriptionUrl)) {
                        ComplianceEventReporter.reportWarning(204, id);
                    }
                    invalidAppInfo = false;
                }

                if (invalidAppInfo) {
                    showToast(resp.message);
                    ComplianceEventReporter.reportResult(106, model.adDownloadModel.id);
                    return;
                }

                // With showDialog the app info dialog opens with type 10 and no package info,
                // using the same context fallback as showAppInfoDialog; without it the download
                // starts at once.
                if (resp.showDialog) {
                    DownloadStatTracker.getInstance().record(
                            ComplianceCache.getAppInfoId(model.adDownloadModel.downloadUrl),
                            model.adDownloadModel.id, resp.appInfo.appIcon);
                    EventReporter.reportEvent(null, "lp_app_dialog_try_show", null, model);
                    long appInfoId = ComplianceCache.getAppInfoId(model.adDownloadModel.downloadUrl);
                    if (this.contextRef != null) {
                        Context context = this.contextRef.get();
                        if (context == null) {
                            context = DownloadGlobals.getAppContext();
                        }
                        if (context != null) {
                            Intent intent = new Intent(context, AppInfoDialogActivity.class);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("type", 10);
                            intent.putExtra("app_info_id", appInfoId);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(DownloadGlobals.getAppContext(), TTDelegateActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("type", 10);
                        intent.putExtra("app_info_id", appInfoId);
                        if (DownloadGlobals.getAppContext() != null) {
                            DownloadGlobals.getAppContext().startActivity(intent);
                        }
                    }
                } else {
                    startDownload(model.adDownloadModel.id);
                }

                ComplianceEventReporter.reportResult(-2, model.adDownloadModel.id);
            }
        }
    }

    /**
     * Sends the user back to resp.webUrl instead of a toast. Needs a non-empty web url,
     * jump_back_web_url set to 1, status 0 and a DownloadInfo registry entry, else returns false
     * so the caller shows the message. It remembers the model's url and id, writes the web url
     * into the entry's deep link (creating one if missing), then lets the url's handler jump or,
     * with no handler, notifies the ComplianceDialogProvider and reports the jump back; result -3
     * follows either way.
     */
    public final boolean handleJumpBackUrl(NativeDownloadModel model, ComplianceResponse resp) {
        if (model == null || resp == null || TextUtils.isEmpty(resp.webUrl)) {
            return false;
        }
        if (AdDownloadSettings.getTaskSettings(model).getInt("jump_back_web_url", 0) == 1) {
            if (resp.status == 0) {
                this.downloadUrl = model.adDownloadModel.downloadUrl;
                this.lastId = model.adDownloadModel.id;

                DownloadEntry entry = DownloadRegistry.InstanceHolder.INSTANCE.getModel(this.lastId);
                AppLinkInfo link = entry.getDeepLink();
                if (link != null) {
                    link.webUrl = resp.webUrl;
                } else {
                    link = new AppLinkInfo(null, null);
                    link.webUrl = resp.webUrl;
                    if (entry instanceof DownloadInfo) {
                        ((DownloadInfo) entry).appLinkInfo = link;
                    }
                }
                if (entry instanceof DownloadInfo) {
                    ((DownloadInfo) entry).appLinkInfo = link;
                    if (model.adDownloadModel.appLinkInfo != null) {
                        model.adDownloadModel.appLinkInfo.webUrl = resp.webUrl;
                    }
                    DownloadTask handler = DownloadBinder.getInstance().getHandler(model.adDownloadModel.downloadUrl);
                    if (handler == null) {
                        ComplianceDialogProvider dialog = (ComplianceDialogProvider) ServiceLocator.get(ComplianceDialogProvider.class);
                        if (dialog != null) {
                            DownloadGlobals.getAppContext();
                            dialog.onJumpBack();
                        }
                        if (TextUtils.isEmpty(model.getTag())) {
                            DialogActions.handleEmptyTag();
                        }
                        ComplianceEventReporter.reportJumpBack(model.adDownloadModel.id);
                    } else {
                        handler.jumpToWebUrl();
                    }
                    ComplianceEventReporter.reportResult(-3, model.adDownloadModel.id);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The JVM creates INSTANCE when Holder is first used, giving one helper shared by all callers.
     */
    public static final class Holder {
        public static final DownloadComplianceHelper INSTANCE = new DownloadComplianceHelper();
    }
}
