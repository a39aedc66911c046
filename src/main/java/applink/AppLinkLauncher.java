/*
 * Decides whether an ad click should be taken over by an AppLink launch. handleAppLinkClick (fixed
 * button, scene 1) and tryAppLink (scenes 2 to 6) read the model's AppLink open URL, send one
 * before-handle event into a fresh params object, then call handleAppLinkByUrl when that URL is
 * non-empty and handleAppLinkByPackage otherwise. Both handlers tag params with an applink_source,
 * try the bridge-activity intent first and fall back to a plain open, then map the result kind to
 * a boolean. True means the launch succeeded and the caller should skip its own click handling.
 */
package applink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download2.DialogActions;
import app.download2.DownloadGlobals;

import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;

import app.ad.download2.IntentRequest;
import app.download.model.NativeDownloadModel;
import monitor.ErrorMonitor;
import download.metrics.EventReporter;

import applink.AppLinkInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * AppLink 调起入口：按链接或包名调起，并决定是否拦截原有点击。
 */
public final class AppLinkLauncher {

    public static final int defaultScene = 0;

    // -------------------------------------------------------------------------
    // 单例
    // -------------------------------------------------------------------------

    public static final class InstanceHolder {
        /**
         * Holder-class singleton: the instance is created when InstanceHolder is first
         * initialised.
         */
        public static final AppLinkLauncher INSTANCE = new AppLinkLauncher();
    }

    // -------------------------------------------------------------------------
    // 公开 API
    // -------------------------------------------------------------------------

    /**
     * 处理广告固定按钮点击的 AppLink 跳转分发。
     *
     * @param context 可为 null，内部会自动降级到 Application Context
     * @param model   广告下载模型，不可为 null
     * @return true：已启动 AppLink，外层应拦截原有点击；false：未命中，使用原链接兜底
     */
    public static boolean handleAppLinkClick(Context context, @NonNull NativeDownloadModel model) {
        //解析可能存在的applink的数据
        final AppLinkInfo appLinkInfo = model.adDownloadModel.appLinkInfo;
        // A missing appLinkInfo counts the same as an empty URL, which sends the click to the
        // package path with the model's own package name.
        String targetAppLinkUrl = appLinkInfo == null ? null : appLinkInfo.openUrl;
        //构建后续埋点信息使用的数据
        JSONObject params = new JSONObject();
        //构建抽象操作的业务员
        final AppLinkUtils dispatcher = new AppLinkUtils();
        //执行action前,发送统一的一个埋点数据
        AppLinkUtils.sendBeforeHandleEvent(model, "click_by_sdk", params);
        //执行实际的业务调用逻辑
        return !TextUtils.isEmpty(targetAppLinkUrl) ? handleAppLinkByUrl(dispatcher, model, targetAppLinkUrl, params, context, 1) : handleAppLinkByPackage(dispatcher, model, model.adDownloadModel.packageName, params, context, 1);

    }

    /**
     * Only a result kind of 1 intercepts the click. params is changed in place, so the caller's
     * JSON carries applink_source and any bridge marker afterwards. A null context falls back to
     * the application context, but only on the non-empty URL branch.
     */
    public static boolean handleAppLinkByUrl(AppLinkUtils dispatcher, @NonNull NativeDownloadModel model, String targetAppLinkUrl, JSONObject params, Context context, int scene) {
        final IntentRequest intentRequest;
        String applinkSource;

        // An empty URL skips every launch attempt; the click tracking and kind mapping below still
        // run.
        if (TextUtils.isEmpty(targetAppLinkUrl)) {
            intentRequest = AppLinkUtils.buildResult(params, 2, 21);
        } else {
            if (context == null) {
                context = DownloadGlobals.getAppContext();
            }

            // Scenes 1 to 4 map to button, notification, dialog and auto tags. Any other scene,
            // such as 5 or 6 from tryAppLink, gets an empty tag and a data-error report, and the
            // launch still continues.
            switch (scene) {
                case 1: {
                    applinkSource = "by_url";
                    break;
                }
                case 2: {
                    applinkSource = "notify_by_url";
                    break;
                }
                case 3: {
                    applinkSource = "dialog_by_url";
                    break;
                }
                case 4: {
                    applinkSource = "auto_by_url";
                    break;
                }
                default: {
                    applinkSource = "";
                    ErrorMonitor.reportDataError("generateUrlAppLinkSource: 传递了无效的appLinkScene", false, true);
                    break;
                }
            }
            DownloadUtils.putJsonValue(params, "applink_source", applinkSource);

            // The URL path passes 2 with the URL here, the package path 1 with no URL. Null means
            // the bridge route does not apply, and the plain URL open runs instead.
            Intent bridgeActivityIntent = AppLinkUtils.buildBridgeIntent(context, model, model.adDownloadModel.packageName, 2, targetAppLinkUrl);
            if (bridgeActivityIntent != null) {
                SdkLogger.reportError("i", "tryOpenByUrl", "命中跳转中转Activity传递clickId的逻辑");

                // The bridge intent's flags are replaced only when the URL scheme is a configured
                // special scheme and the special optimisation is enabled. The sign event then
                // carries opt scene 6; the package path uses 5.
                if (AdDownloadSettings.isSpecialApplinkScheme(model, Uri.parse(targetAppLinkUrl).getScheme()) && AdDownloadSettings.isSpecialApplinkOptEnabled(model)) {
                    JSONObject logExtra = new JSONObject();
                    DownloadUtils.putJsonValue(logExtra, "taobao_applink_opt_scene", 6);
                    SdkLogger.reportError("q0", "upgradeIntentForTaoBao", "进入淘宝调起特殊能力适配逻辑");
                    // NEW_TASK | SINGLE_TOP | CLEAR_TASK
                    bridgeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    EventReporter.reportEvent(model, "bdal_taobao_applink_opt_sign", logExtra);
                }

                // If the bridge activity starts, params gets bridge_activity_applink_opt_scene 2
                // before the result is built from it. Otherwise the failure is reported and the
                // plain URL open is tried as a fallback.
                if (AppLinkUtils.openBridgeActivity(context, params, model, bridgeActivityIntent)) {
                    DownloadUtils.putJsonValue(params, "bridge_activity_applink_opt_scene", 2);
                    SdkLogger.reportError("i", "tryOpenByUrl", "成功跳转到中转Acticity,url调起成功");
                    AppLinkUtils.reportBridgeSuccess(true, model, targetAppLinkUrl);
                    intentRequest = AppLinkUtils.buildResult(params, 1, 0);
                } else {
                    AppLinkUtils.reportBridgeSuccess(false, model, targetAppLinkUrl);
                    SdkLogger.reportError("i", "tryOpenByUrl", "跳转中转Activity失败,广告主未接入转化SDK,回退正常调起逻辑");
                    intentRequest = AppLinkUtils.openByUrl(context, model, targetAppLinkUrl, params);
                }
            } else {
                SdkLogger.reportError("i", "tryOpenByUrl", "未命中跳转中转Activity传递clickId的逻辑,直接执行普通的url调起逻辑");
                intentRequest = AppLinkUtils.openByUrl(context, model, targetAppLinkUrl, params);
            }
        }

        SdkLogger.reportError("j", "handleAppLinkByUrl", "尝试在url调起场景中发送click埋点");
        // Runs for every outcome, including the empty-URL case. Its return value decides below
        // whether the generic click event still has to be sent.
        boolean trackLinkAdClick = AppLinkUtils.trackLinkAdClick(scene, model);

        boolean interceptClick;
        // Example: if the fallback open returns kind 4, the method returns false and the caller
        // goes on with its original link.
        switch (intentRequest.kind) {
            case 1:
                interceptClick = true;
                SdkLogger.reportError("j", "handleAppLinkByUrl", "确实执行了url调起操作且成功,需要拦截原有的点击行为");
                break;
            case 4:
                SdkLogger.reportError("j", "handleAppLinkByUrl", "最终调起的结果是失败了,不对点击进行拦截");
                interceptClick = false;
                break;
            case 2:
                SdkLogger.reportError("j", "handleAppLinkByUrl", "最终调起的结果是失败了,不对点击进行拦截");
                interceptClick = false;
                break;
            default:
                ErrorMonitor.reportDataError("handleAppLinkByUrl:返回的调起结果值存在异常,不拦截点击操作", false, true);
                interceptClick = false;
                break;
        }
        // The generic click event fires only for an intercepted launch whose scene tracking
        // returned false.
        if (interceptClick && !trackLinkAdClick) {
            AppLinkUtils.trackClickEvent(model);
        }
        return interceptClick;
    }

    // -------------------------------------------------------------------------
    // 公开 API —— 按场景调起
    // -------------------------------------------------------------------------

    /**
     * 按触发场景调起 AppLink：存在 applink url 时按 url 调起，否则按包名调起。
     *
     * @param model        下载模型，不可为 null
     * @param appLinkScene 触发场景
     * @param deeplinkUrl  无 applink url 时用于包名调起，可为 null
     * @param context      可为 null，内部自动降级
     * @return true 表示 AppLink 已调起；false 表示未命中，外层应走原有按钮逻辑
     */
    public static boolean tryAppLink(@NonNull NativeDownloadModel model,
                                     int appLinkScene, @Nullable String deeplinkUrl,
                                     Context context) {
        final AppLinkInfo appLinkInfo = model.adDownloadModel.appLinkInfo;
        // This URL alone picks the path at the end; deeplinkUrl is used only as the package name
        // for the package path.
        String resolveUrl = appLinkInfo == null ? null : appLinkInfo.openUrl;

        JSONObject params = new JSONObject();
        AppLinkUtils dispatcher = new AppLinkUtils();

        String eventAction;
        //按照不同的业务场景,获取对应埋点信息并校验
        switch (appLinkScene) {
            case 2: {
                // linkMode 不为 1、2 时,要求包名在 app_link_white_list 白名单中
                boolean meetCondition = true;
                // Link modes 1 and 2 skip the white-list check; any other mode requires the
                // model's package name in the list.
                int linkMode = model.adDownloadController.linkMode;
                if (linkMode != 2 && linkMode != 1) {
                    // This list is shared and static. It is loaded from the comma-separated
                    // app_link_white_list setting only while it is empty, and duplicates are
                    // skipped: "a,b,a" yields [a, b].
                    ArrayList<String> whiteList = DialogActions.appLinkWhiteList;
                    if (whiteList.isEmpty()) {
                        String whiteListConfig = AdDownloadSettings.getTaskSettings(model).getString("app_link_white_list");
                        if (!TextUtils.isEmpty(whiteListConfig)) {
                            for (String whiteListItem : whiteListConfig.split(",")) {
                                if (!whiteList.contains(whiteListItem)) {
                                    whiteList.add(whiteListItem);
                                }
                            }
                        }
                    }
                    // When the setting is blank the list stays empty, and the notification scene
                    // is then always rejected.
                    if (whiteList.isEmpty() || !whiteList.contains(model.adDownloadModel.packageName)) {
                        meetCondition = false;
                    }
                }
                if (!meetCondition) {
                    SdkLogger.reportError("j", "tryAppLink", "不符合策略生效的前置条件,不执行自动调起");
                    return false;
                }

                // The notification scene needs at least one of the open URL or deeplinkUrl to be
                // non-empty.
                boolean urlMissing = TextUtils.isEmpty((appLinkInfo != null ? appLinkInfo.openUrl : null));
                boolean packageMissing = TextUtils.isEmpty(deeplinkUrl);

                //通知栏场景下,url和包名都为空时,不执行
                if (urlMissing && packageMissing) {
                    SdkLogger.reportError("j", "tryAppLink", "不符合策略生效的前置条件,不执行自动调起");
                    return false;
                }
                eventAction = "notify_click_by_sdk";
                break;
            }
            case 3:
                eventAction = "dialog_click_by_sdk";
                break;
            case 4:
                eventAction = "auto_click";
                break;
            case 5:
                eventAction = "ad_compliance_click";
                break;
            case 6: {
                eventAction = "ad_out_web_click";
                break;
            }
            default: {
                ErrorMonitor.reportDataError("tryAppLink:appLinkScene的值不符合预期,不执行调起操作", false, true);
                return false;
            }
        }
        //确认调起合法之后,真正执行业务逻辑之前发送一个统一的抽象埋点
        AppLinkUtils.sendBeforeHandleEvent(model, eventAction, params);
        // 按场景分发：URL 命中走 URL 流程，否则走包名流程
        return !TextUtils.isEmpty(resolveUrl) ? handleAppLinkByUrl(dispatcher, model, resolveUrl, params, context, appLinkScene) : handleAppLinkByPackage(dispatcher, model, deeplinkUrl, params, context, appLinkScene);
    }

    /**
     * 按包名调起 AppLink 场景处理。
     */
    public static boolean handleAppLinkByPackage(AppLinkUtils dispatcher, @NonNull NativeDownloadModel model,
                                                 String packageName, JSONObject extra,
                                                 Context context, int scene) {
        // Package counterpart of handleAppLinkByUrl, with the same params changes and context
        // fallback, but only kind 3 intercepts. The bridge intent uses the model's own package
        // name, while the plain open uses the packageName argument, which from tryAppLink is
        // deeplinkUrl.
        String applinSource;
        IntentRequest openRequest;

        if (TextUtils.isEmpty(packageName)) {
            openRequest = AppLinkUtils.buildResult(extra, 4, 11);
        } else {
            if (context == null) {
                context = DownloadGlobals.getAppContext();
            }

            // Built before the scene tag; null means the plain package open runs instead.
            Intent bridgeActivityIntent = AppLinkUtils.buildBridgeIntent(context, model, model.adDownloadModel.packageName, 1, null);
            switch (scene) {
                case 1: {
                    applinSource = "by_package";
                    break;
                }
                case 2: {
                    applinSource = "notify_by_package";
                    break;
                }
                case 3: {
                    applinSource = "dialog_by_package";
                    break;
                }
                case 4: {
                    applinSource = "auto_by_package";
                    break;
                }
                default: {
                    applinSource = "";
                    ErrorMonitor.reportDataError("generatePackageNameAppLinkSource: 传递了无效的appLinkScene", false, true);
                    break;
                }
            }
            DownloadUtils.putJsonValue(extra, "applink_source", applinSource);
            if (bridgeActivityIntent != null) {
                SdkLogger.reportError("i", "tryOpenByPackage", "命中跳转中转Activity传递clickId的逻辑");

                // Here the special check is on the package name, not a URL scheme.
                if (AdDownloadSettings.isSpecialApplinkPackage(model, packageName) && AdDownloadSettings.isSpecialApplinkOptEnabled(model)) {
                    JSONObject logExtra = new JSONObject();
                    DownloadUtils.putJsonValue(logExtra, "taobao_applink_opt_scene", 5);
                    SdkLogger.reportError("q0", "upgradeIntentForTaoBao", "进入淘宝调起特殊能力适配逻辑");
                    // NEW_TASK | SINGLE_TOP | CLEAR_TASK
                    bridgeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    EventReporter.reportEvent(model, "bdal_taobao_applink_opt_sign", logExtra);
                }

                if (AppLinkUtils.openBridgeActivity(context, extra, model, bridgeActivityIntent)) {
                    DownloadUtils.putJsonValue(extra, "bridge_activity_applink_opt_scene", 2);
                    SdkLogger.reportError("i", "tryOpenByPackage", "成功跳转到中转Acticity,包名调起成功");
                    AppLinkUtils.reportBridgeSuccess(true, model, null);
                    openRequest = AppLinkUtils.buildResult(extra, 3, 0);
                } else {
                    AppLinkUtils.reportBridgeSuccess(false, model, null);
                    SdkLogger.reportError("i", "tryOpenByPackage", "跳转中转Activity失败,广告主未接入转化SDK,回退正常调起逻辑");
                    openRequest = AppLinkUtils.openByPackage(packageName, model, extra, context);
                }
            } else {
                SdkLogger.reportError("i", "tryOpenByPackage", "未命中跳转中转Activity传递clickId的逻辑,直接执行普通的包名调起逻辑");
                openRequest = AppLinkUtils.openByPackage(packageName, model, extra, context);
            }
        }

        SdkLogger.reportError("j", "handleAppLinkByPackage", "尝试在包名调起场景中发送click埋点");
        boolean trackLinkAdClick = AppLinkUtils.trackLinkAdClick(scene, model);

        boolean interceptClick;
        // Kind 4 or any other value lets the original click run, the latter with a data-error
        // report. The URL path's success kind 1 counts as unexpected here.
        switch (openRequest.kind) {
            case 3:
                interceptClick = true;
                SdkLogger.reportError("j", "handleAppLinkByPackage", "确实执行了包名调起操作且成功,需要拦截原有的点击行为");
                break;
            case 4:
                SdkLogger.reportError("j", "handleAppLinkByPackage", "最终调起的结果是失败了,不对点击进行拦截");
                interceptClick = false;
                break;
            default:
                ErrorMonitor.reportDataError("handleAppLinkByPackage:返回的调起结果值存在异常,不拦截点击操作", false, true);
                interceptClick = false;
                break;
        }
        if (interceptClick && !trackLinkAdClick) {
            AppLinkUtils.trackClickEvent(model);
        }
        return interceptClick;
    }

}
