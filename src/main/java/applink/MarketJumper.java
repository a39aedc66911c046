/*
 * Decides how an ad click should open an app-store detail page, and then performs that jump.
 * checkMarketScene turns the ROM, the "am_plans" settings and the model's market flags into a
 * scene number. canJumpToMarket and isAppOnShelf decide whether the store may be used, first
 * copying a missing package name from the ad model info into the model. openNormalMarket builds a
 * store intent, passes it through MarketJumpHelper.checkMarketIntent and reports the result
 * through a MarketJumpListener. openOptMarket tries one scene-specific optimized jump and, if it
 * fails, falls back to openNormalMarket with the merged parameters.
 */
package applink;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ad.download2.DownloadRegistry;
import app.ad.download2.IntentRequest;
import app.obrafen.ObraFenBroadcastManager;
import app.deeplink.DeepLinkListener;
import app.download.AppContext;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;
import app.download2.DownloadTask;
import app.download2.ServiceLocator;

import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.MarketOptimizer;
import ad.download.settings.MarketRequestTask;
import ad.download.settings.SdkLogger;

import admodel.AdModelInfo;
import provider.NetworkProvider;
import settings.SettingsProvider;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;
import rom.RomUtils;
import download.json.JsonUtils;
import download.stats.MarketUtils;
import openresult.OpenResult;
import admodel.DownloadController;
import admodel.DownloadInfo;
import plan.PlanMatcher;
import monitor.ErrorMonitor;
import download.metrics.EventReporter;
import tracker.ParamUtils;
import download.api.DownloadEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so the shared instance from InstanceHolder carries no state of its own;
 * openOptMarket is the only instance method.
 */
public final class MarketJumper {
    /**
     * Tag passed to most SdkLogger reports in this class; some calls pass their own tag instead.
     */
    public static final String TAG = MarketJumpHelper.class.getSimpleName();


    /**
     * Holder idiom: the JVM creates the instance lazily and only once, on first access to
     * InstanceHolder, with no explicit locking.
     */
    public static final class InstanceHolder {
        public static final MarketJumper instance = new MarketJumper();
    }

    /**
     * Returns a scene from 1 to 5 for the caller to act on. HarmonyOS always gets 5. If the model
     * doesn't support the market, the controller has it disabled, or no plans array is configured,
     * the result is 1. Otherwise the ROM and plan checks below can raise it to 2, 3 or 4, and 1
     * remains the default.
     */
    public static int checkMarketScene(int from, NativeDownloadModel nativeModel) {
        // The settings provider may be missing; plans then stays null, which forces scene 1 on
        // every non-HarmonyOS device.
        SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
        JSONArray plans = null;
        if (settingsProvider != null) {
            JSONObject settingsResult = settingsProvider.getSettings();
            plans = settingsResult.optJSONArray("am_plans");
        }
        // Checked before the market flags, so HarmonyOS returns 5 even when the flags or settings
        // would otherwise give 1.
        if (RomUtils.isHarmonyOs()) {
            return 5;
        } else if (nativeModel.adDownloadModel.supportMarket && nativeModel.adDownloadController.marketEnabled && plans != null) {
            if (RomUtils.isRom("FLYME") && PlanMatcher.matches("", plans))
                return 2;
            // Scene 3 also needs the installed store version to pass the comparison below.
            // vVersionName changes only when package info is found; NameNotFoundException leaves
            // it as it was.
            if (RomUtils.isRom("VIVO") && PlanMatcher.matches("", plans)) {
                Context context = DownloadGlobals.getAppContext();
                String vVersionName = "";
                if (context != null && !TextUtils.isEmpty("")) {
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo("", 0);
                        if (packageInfo != null) {
                            vVersionName = packageInfo.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException ignore) {
                        // the market app is not installed, its version stays empty
                    }
                }
                if (DownloadUtils.compareVersion(vVersionName, "8.7.2.0") >= 0)
                    return 3;
            }
            // Uses Build.BRAND first and tries Build.MANUFACTURER only when BRAND fails the prefix
            // test; both are lowercased before comparing.
            String brand = Build.BRAND;
            boolean brandMatches = !TextUtils.isEmpty(brand) && brand.toLowerCase().startsWith("");
            if (!brandMatches) {
                brand = Build.MANUFACTURER;
                brandMatches = !TextUtils.isEmpty(brand) && brand.toLowerCase().startsWith("");
            }
            // Scene 4 also needs a non-Honor device, a matching plan and from == 1; any other from
            // value drops to scene 1.
            if (brandMatches && !RomUtils.isHonor() && PlanMatcher.matches("", plans) && from == 1) {
                return 4;
            }
            return 1;
        } else {
            return 1;
        }
    }


    /**
     * Has side effects: when the download model has no package name, it copies the one from
     * AdModelInfo into the model and into the registry entry. Scene 2 needs only the shelf check.
     * Scene 1 also needs the "disable_lp_if_market" setting equal to 1. Every other scene returns
     * false, as does a missing package name in both places.
     */
    public static boolean canJumpToMarket(int jumpScene, NativeDownloadModel nativeModel, JSONObject reportJson) {
        SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
        AdModelInfo adModelInfo = nativeModel.getAdModelInfo();
        if (TextUtils.isEmpty(nativeModel.adDownloadModel.packageName)) {
            if (TextUtils.isEmpty(adModelInfo.packageName)) {
                return false;
            } else {
                String packageName = adModelInfo.packageName;
                // The registry entry is updated only when it is a DownloadInfo, so the stored
                // entry and the native model agree on the package name.
                DownloadEntry downloadEntry = DownloadRegistry.InstanceHolder.INSTANCE.getModel(nativeModel.downloadId);
                if (downloadEntry instanceof DownloadInfo) {
                    ((DownloadInfo) downloadEntry).packageName = packageName;
                }
                nativeModel.adDownloadModel.packageName = packageName;
            }
        }
        if (jumpScene == 2 && isAppOnShelf(nativeModel, false, reportJson)) {
            return true;
        }
        // The && short-circuits, so the setting is read before isAppOnShelf, and the off-shelf
        // event and reportJson flag are only produced when the setting is on.
        return jumpScene == 1 && settingsProvider != null
                && settingsProvider.getSettings().optInt("disable_lp_if_market", 0) == 1
                && isAppOnShelf(nativeModel, false, reportJson);
    }

    /**
     * The store counts only when the controller's downloadMode is 2 or the model info's marketFlag
     * is 1; otherwise it returns false with no reporting. When it counts, the result is
     * MarketUtils.isApkInMarket on marketStatus. An offline result records that status in an event
     * and marks otherParams with market_off_shelf_sign = 1.
     */
    public static boolean isAppOnShelf(NativeDownloadModel nativeModel, boolean isGameCombine, JSONObject otherParams) {
        DownloadInfo downloadModel = nativeModel.adDownloadModel;
        DownloadController downloadController = nativeModel.adDownloadController;
        AdModelInfo adModelInfo = nativeModel.getAdModelInfo();
        boolean isMarketNormal = (downloadController != null && downloadController.downloadMode == 2) || adModelInfo.marketFlag == 1;
        if (isMarketNormal) {
            boolean marketOnline = MarketUtils.isApkInMarket(nativeModel.getAdModelInfo().marketStatus); // 应用商店是否在线
            if (!marketOnline) {
                JSONObject json = new JSONObject();
                DownloadUtils.putJsonValue(json, "market_online_status", nativeModel.getAdModelInfo().marketStatus);
                // Game-combine calls skip the user-side event and the log, but the otherParams
                // flag below is still set.
                if (!isGameCombine) {
                    EventReporter.reportEvent(nativeModel, "bdal_market_download_offline_sign", json);
                    SdkLogger.reportError(TAG, "canOpenMarket", "发送应用未上架记录的用户侧埋点");
                }
                if (otherParams != null) {
                    DownloadUtils.putJsonValue(otherParams, "market_off_shelf_sign", 1);
                }
            }
            return marketOnline;
        } else {
            return false;
        }
    }

    /**
     * Always reports the rollback event, with is_from_normal_scene 2 for the optimized path and 1
     * otherwise. It returns true only when the compliance setting (default 1) is on,
     * isOpenMarketOptimize is true and a task exists. In that case the click is reported first and
     * then the landing page is closed.
     */
    public static boolean rollbackToLandingPage(boolean isOpenMarketOptimize, DownloadTask downloadTask, int clickType, NativeDownloadModel nativeModel) {
        JSONObject json = new JSONObject();
        DownloadUtils.putJsonValue(json, "is_from_normal_scene", isOpenMarketOptimize ? 2 : 1);
        DownloadUtils.putJsonValue(json, "click_type", clickType);
        EventReporter.reportEvent(nativeModel, "bdal_roll_back_landing_page_from_jump_market", json);
        if (AdDownloadSettings.match(nativeModel.adDownloadModel)
                .getInt("enable_appstore_compliance_rollback", 1) == 1) {
            // 合规回落开关打开时, 主动关闭落地页实现回落
            if (isOpenMarketOptimize && downloadTask != null) {
                EventReporter.reportClick(nativeModel.adDownloadModel.id, clickType);
                downloadTask.closeLandingPage();
                return true;
            }
        }
        return false;
    }


    /**
     * Static path that opens the ordinary store page. isOptSource is true when openOptMarket calls
     * it as a fallback; it then skips the before-click event and market_open_scene, which the
     * caller already set. A null json is replaced by a new object, so the reporting below always
     * has a target.
     */
    public static void openNormalMarket(JSONObject json, NativeDownloadModel model, Context context, boolean isGameCombine, boolean isOptSource, int clickType, MarketJumpListener callback) {
        JSONObject otherParams = json != null ? json : new JSONObject();
        MarketJumpHelper jumpHelper = new MarketJumpHelper();
        IntentRequest request;
        DownloadUtils.putJsonValue(otherParams, "applink_source", "open_market");
        MarketJumpHelper.trackMarketClick(model, otherParams);
        if (!isOptSource) {
            DownloadUtils.putJsonValue(otherParams, "market_open_scene", 1);
            EventReporter.reportEvent(model, "bdal_download_applink_before_handle_click", otherParams);
        }
        // A caller without an Activity context falls back to the application context; if that is
        // also null, the branch below builds the request directly.
        if (context == null) {
            context = DownloadGlobals.getAppContext();
        }
        String pkgName = model.adDownloadModel.packageName;
        // Without a context or package name no URI or intent is built, and the request is made
        // directly from two numeric codes for the switch below to handle.
        if (context == null || TextUtils.isEmpty(pkgName)) {
            request = new IntentRequest(6, 11);
        } else {
            IntentRequest requestV2 = new IntentRequest();
            Uri uri = null;
            // On that ROM, when the store package checked here is installed, the store's own
            // productDetail scheme is used and the settings below are not read.
            if (RomUtils.isRom("SAMSUNG") && DownloadUtils.checkAppInstalled(context, "com.sec.android.app.samsungapps")) {
                uri = Uri.parse("samsungapps://productDetail/" + pkgName);
            } else {
                String romBrand = RomUtils.getRomBrand();
                SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
                boolean replaceOpt = false;
                if (settingsProvider != null) {
                    JSONObject settingsResult = settingsProvider.getSettings();
                    replaceOpt = settingsResult.optInt("market_url_scheme_replace_opt", 0) == 1;
                }
                Uri.Builder builder = new Uri.Builder();
                if (RomUtils.isColorOs() || RomUtils.isRom("ONEPLUS")) {
                    if (replaceOpt) {
                        uri = builder.scheme("oppomarket").authority("details").appendQueryParameter("packagename", pkgName).build();
                    } else {
                        uri = Uri.parse("market://details?id=" + pkgName);
                    }
                } else {
                    switch (romBrand) {
                        case "VIVO":
                            if (replaceOpt) {
                                uri = builder.scheme("vivomarket").authority("details").appendQueryParameter("", pkgName).build();
                            } else {
                                uri = Uri.parse("market://details?id=" + pkgName);
                            }
                            break;
                        case "EMUI":
                            if (replaceOpt) {
                                uri = builder.scheme("appmarket").authority("details").appendQueryParameter("", pkgName).build();
                            } else {
                                uri = Uri.parse("market://details?id=" + pkgName);
                            }
                            break;
                        case "MAGICUI":
                            if (replaceOpt) {
                                uri = builder.scheme("honormarket").authority("details").appendQueryParameter("", pkgName).build();
                            } else {
                                uri = Uri.parse("market://details?id=" + pkgName);
                            }
                            break;
                        default:
                            uri = Uri.parse("market://details?id=" + pkgName);
                            break;
                    }
                }
            }
            String marketPackageName = RomUtils.getMarketPackageName();
            boolean isColorOrOneplus = RomUtils.isColorOs() || RomUtils.isRom("ONEPLUS");
            if (isColorOrOneplus && TextUtils.isEmpty(marketPackageName)) {
                marketPackageName = "";
            }
            // Non-Honor devices, and Honor devices whose expected store package is installed, keep
            // the chosen URI. Otherwise only the scheme is rewritten to "market", a downgrade
            // event records the expected package, and marketPackageName is reassigned before it is
            // used for setPackage and source.
            if (!RomUtils.isHonor() || (!TextUtils.isEmpty(marketPackageName) && DownloadUtils.checkAppInstalled(context, marketPackageName))) {
                uri = DownloadUtils.handleIgnoreIntercept(uri);
            } else {
                SdkLogger.reportError("", "generateNormalMarketIntent", "检测到新的荣耀商店未安装,切换到华为应用商店");
                JSONObject downgradeJson = new JSONObject();
                DownloadUtils.putJsonValue(downgradeJson, "expected_market_package_name", marketPackageName);
                Uri.Builder downgradeBuilder = uri.buildUpon();
                downgradeBuilder.scheme("market");
                uri = DownloadUtils.handleIgnoreIntercept(downgradeBuilder.build());
                EventReporter.reportEvent(null, "bdal_honor_market_jump_downgrade", downgradeJson);
                marketPackageName = "";
            }
            SdkLogger.reportError("", "generateNormalMarketIntent", "获取到的当前设备上的应用商店包名为:" + marketPackageName);
            SdkLogger.reportError("", "generateNormalMarketIntent", "获取到的商店跳转链接为:" + uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is pinned to the store package only when that package is installed;
            // otherwise ACTION_VIEW resolves implicitly.
            if (DownloadUtils.checkAppInstalled(context, marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context,
            // and Android requires this flag when starting an activity from a non-Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("start_only_for_android", true);
            requestV2.uri = uri;
            requestV2.intent = intent;
            requestV2.source = marketPackageName;
            // checkMarketIntent produces the final request; its kind chooses the branch below and
            // its source is reported.
            request = MarketJumpHelper.checkMarketIntent(context, requestV2, false);
        }
        DownloadUtils.putJsonValue(otherParams, "market_package_name", request.source);
        switch (request.kind) {
            // Kind 5 is the usable-intent path: the open-success event is sent before the launch,
            // and game-combine clicks report their click here. The listener maps OpenResult code 1
            // to onSuccess; any other code records the failure and calls onFailure.
            case 5: {
                MarketJumpHelper.onMarketOpenSuccess(otherParams, request, model);
                if (isGameCombine) {
                    SdkLogger.reportError(TAG, "tryOpenNormalMarket", "普通商店调起场景, 发送click埋点");
                    EventReporter.reportClick(model.adDownloadModel.id, clickType);
                }
                try {
                    MarketJumpHelper.openNormalMarket(context, request, model, JsonUtils.mergeJson(DownloadUtils.buildBaseJson(model), otherParams), new DeepLinkListener() {

                        @Override
                        public final void onResult(@NonNull OpenResult openResult) {
                            if (openResult.code == 1) {
                                SdkLogger.reportError(TAG, "tryOpenNormalMarket", "跳转商店成功，拦截点击操作");
                                callback.onSuccess();
                            } else {
                                SdkLogger.reportError(TAG, "tryOpenNormalMarket", "跳转商店失败，不拦截点击操作");
                                jumpHelper.onMarketOpenFailed(otherParams, model, openResult);
                                callback.onFailure();
                            }
                        }
                    });
                } catch (Exception e) {
                    // 调起过程中出现异常, 不拦截点击
                    SdkLogger.reportError(TAG, "tryOpenNormalMarket", "调起过程中抛出异常，不拦截点击操作");
                    MarketJumpHelper.onMarketOpenFailed(otherParams, model, null);
                    callback.onFailure();
                }
                break;
            }
            // Kind 6 is the failed precheck: request.flags becomes error_code and
            // market_open_failed is reported twice. The second report splits the data into a
            // filter and an aggregate object. If market_url is absent, getString throws after
            // error_code is already in filter, so that report goes out with an empty aggregate.
            case 6: {
                SdkLogger.reportError(TAG, "tryOpenNormalMarket", "前置检查失败,不执行调起商店的逻辑");
                DownloadUtils.putJsonValue(otherParams, "error_code", request.flags);
                EventReporter.reportEvent(null, "market_open_failed", otherParams, model);
                JSONObject filter = new JSONObject();
                JSONObject aggregate = new JSONObject();
                try {
                    filter.putOpt("error_code", otherParams.getInt("error_code"));
                    aggregate.putOpt("market_url", otherParams.getString("market_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventReporter.reportEvent("market_open_failed", filter, aggregate, model);
                EventReporter.reportEvent(model, "bdal_download_app_link_check_failed", otherParams);
                SdkLogger.reportError(TAG, "tryOpenNormalMarket", "不对点击操作进行拦截");
                callback.onFailure();
                break;
            }
            // Any other kind is treated as bad data and the click is not intercepted.
            default: {
                ErrorMonitor.reportDataError("普通商店跳转场景数据错误, 不执行调起商店的逻辑", false, true);
                callback.onFailure();
                break;
            }
        }
    }

    /**
     * Tries one optimized store jump chosen by optCase (2, 3, 4 or 5); optMode matters only for
     * case 5. Every outcome goes through the dispatcher. Success calls callback.onSuccess. Failure
     * adds diagnostics to the params and reports am_result and a check-failed event, then runs
     * openNormalMarket as a backup and passes its result on to the same callback.
     */
    public final void openOptMarket(JSONObject json, NativeDownloadModel model, int clickType, boolean isGameCombine, int optCase, int optMode, Context context, MarketJumpListener callback) {
        MarketJumpHelper jumpHelper = new MarketJumpHelper();
        MarketJumpHelper.trackMarketClick(model, json);
        DownloadUtils.putJsonValue(json, "applink_source", "open_market_opt");
        DownloadUtils.putJsonValue(json, "market_open_scene", optCase);
        EventReporter.reportEvent(model, "bdal_download_applink_before_handle_click", json);
        if (context == null) {
            context = DownloadGlobals.getAppContext();
        }
        // The anonymous dispatcher can capture only an effectively final local, and context was
        // reassigned above, so a final copy is taken.
        Context finalContext = context;
        ResultDispatcher dispatcher = new ResultDispatcher() {

            @Override
            public final void dispatch(boolean isSuccess, JSONObject otherParams, IntentRequest request) {
                if (isSuccess) {
                    SdkLogger.reportError(TAG, "tryOpenOptMarket", "商店优化场景跳转成功,执行成功的回调");
                    callback.onSuccess();
                } else {
                    SdkLogger.reportError(TAG, "tryOpenOptMarket", "");
                    if (request != null) {
                        DownloadUtils.putJsonValue(otherParams, "", request.uri);
                        DownloadUtils.putJsonValue(otherParams, "opt_before_error_code", request.flags);
                    }
                    DownloadUtils.putJsonValue(otherParams, "handle_market_opt", 1);
                    DownloadUtils.putJsonValue(otherParams, "ttdownloader_type", "backup");
                    // The key is the store's package name itself and the value is that package's
                    // version code.
                    DownloadUtils.putJsonValue(otherParams, RomUtils.getMarketPackageName(),
                            DownloadUtils.getVersionCode(DownloadGlobals.getAppContext(), RomUtils.getMarketPackageName()));
                    EventReporter.reportEvent(null, "am_result", otherParams, model);
                    EventReporter.reportEvent(model, "bdal_download_opt_market_check_failed", otherParams);
                    MarketJumpListener normalOpenCallback = new MarketJumpListener() {
                        @Override
                        public final void onSuccess() {
                            SdkLogger.reportError(TAG, "handleLink", "普通商店兜底跳转成功，需要拦截点击操作");
                            callback.onSuccess();
                        }

                        @Override
                        public final void onFailure() {
                            SdkLogger.reportError(TAG, "handleLink", "");
                            callback.onFailure();
                        }
                    };
                    // isOptSource = true stops the fallback from reporting the before-click event
                    // a second time; the merged JSON carries both the failure diagnostics and the
                    // original params.
                    MarketJumper.this.openNormalMarket(JsonUtils.mergeJson(otherParams, json), model, finalContext, isGameCombine, true, clickType, normalOpenCallback);
                }
            }
        };
        String packageName = model.adDownloadModel.packageName;
        // Same precondition as the normal path: error code 11 goes straight into the failure
        // dispatch, whose fallback then runs openNormalMarket's own context and package check.
        if (context == null || TextUtils.isEmpty(packageName)) {
            DownloadUtils.putJsonValue(json, "error_code", 11);
            dispatcher.dispatch(false, json, null);
            return;
        }
        DownloadUtils.putJsonValue(json, "opt_market_scene", optCase);
        // The task bundles the helper, context, params and dispatcher; each case below hands it
        // either a built request or a build failure.
        MarketJumpTask task = new MarketJumpTask(jumpHelper, context, json, model, isGameCombine, clickType, dispatcher);
        switch (optCase) {
            case 2: {
                // Case 2 uses the generic market details URI, pinned to the store package when
                // that package is installed.
                Uri uri = DownloadUtils.handleIgnoreIntercept(Uri.parse("market://details?id=" + model.adDownloadModel.packageName));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                String marketPackageName = RomUtils.getMarketPackageName();
                if (DownloadUtils.checkAppInstalled(context, marketPackageName)) {
                    intent.setPackage(marketPackageName);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("start_only_for_android", true);
                task.tryOpenOptMarket(MarketJumpHelper.buildResult(0, 0, null, intent, uri, ""));
                break;
            }
            case 3: {
                String pkgName = model.adDownloadModel.packageName;
                // Case 3 combines two task settings with ParamUtils.buildParam. An empty result
                // fails the build with codes 11 and 26; otherwise the result is appended as an
                // extra query key whose value is "need_comment".
                String vivoAppStoreSource = AdDownloadSettings.getTaskSettings(model).getString("");
                String vivoAppStoreApp = AdDownloadSettings.getTaskSettings(model).getString("");
                String param = ParamUtils.buildParam(vivoAppStoreApp, vivoAppStoreSource);
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("market").authority("details").appendQueryParameter("", pkgName);
                if (TextUtils.isEmpty(param)) {
                    SdkLogger.reportError("", "generateVivoOptIntent", "未从配置中获取到vivo优化策略需要的关键字段，不走该策略");
                    task.onIntentBuildFailed(MarketJumpHelper.buildResult(11, 26, null, null, null, ""));
                } else {
                    builder.appendQueryParameter(param, "need_comment");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = builder.build();
                    // Only the intent's data goes through handleIgnoreIntercept; the request built
                    // below keeps the unprocessed uri.
                    intent.setData(DownloadUtils.handleIgnoreIntercept(uri));
                    intent.putExtra("start_only_for_android", true);
                    String marketPackageName = RomUtils.getMarketPackageName();
                    if (DownloadUtils.checkAppInstalled(context, marketPackageName)) {
                        intent.setPackage(marketPackageName);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    task.tryOpenOptMarket(MarketJumpHelper.buildResult(0, 0, null, intent, uri, ""));
                }
                break;
            }
            case 5: {
                String pkgName = model.adDownloadModel.packageName;
                // Case 5 sends request bytes to the deep_link endpoint. Once the optimizer's
                // failure counter reaches 3, the absolute host is chosen as the base, and the path
                // is appended to whichever base is used.
                byte[] data = DownloadComplianceHelper.buildRequestBytes(model, true, 4);
                MarketOptimizer instance = MarketOptimizer.InstanceHolder.INSTANCE;
                String url = instance.failureCount.get() >= 3 ? "https://api.market.example" : "";
                url += "/customer/api/app/deep_link";
                // Registers the status-broadcast receiver at most once per process through the
                // static isRegistered flag, and only when the nested config enables it. A failed
                // registration leaves the flag false, so a later call tries again.
                if (!ObraFenBroadcastManager.isRegistered) {
                    SettingsProvider service = ServiceLocator.get(SettingsProvider.class);
                    JSONObject abTestConfig = null;
                    if (service != null) {
                        abTestConfig = service.getSettings();
                    }
                    if (DownloadGlobals.getAppContext() != null && abTestConfig != null) {
                        JSONObject config = abTestConfig.optJSONObject("");
                        if (config != null && config.optInt("enable_miui_market_download_listener_opt", 0) == 1) {
                            SdkLogger.reportError("ObraFenServiceImpl", "registerMiuiBroadcast", "开启小米商店转化状态同步开关，允许对广播进行注册");
                            Context appContext = DownloadGlobals.getAppContext();
                            try {
                                appContext.registerReceiver(ObraFenBroadcastManager.receiver, new IntentFilter("com.xiaomi.market.DIRECT_MAIL_STATUS"));
                                ObraFenBroadcastManager.isRegistered = true;
                            } catch (Exception e) {
                                SdkLogger.logError("ObraFenServiceImpl", "registerMiuiBroadcast", "注册广播时出现异常:" + e.getMessage());
                            }
                        }
                    }
                }
                // optMode 1 opens through the optimizer directly. optMode 2 runs MarketRequestTask
                // on the shared executor, so its result reaches the task asynchronously.
                if (optMode == 1) {
                    MarketOptimizer.InstanceHolder.INSTANCE.openOptMarketDirect(jumpHelper, context, model, pkgName, url, data, task);
                } else if (optMode == 2) {
                    MarketOptimizer marketOptimizer = MarketOptimizer.InstanceHolder.INSTANCE;
                    NetworkProvider networkProvider = ServiceLocator.get(NetworkProvider.class);
                    // Without a network provider, error 501 is recorded and the build fails with
                    // codes 11 and 34 under the am_miui_new_web source.
                    if (networkProvider == null) {
                        ErrorMonitor.reportDataError("未获取到网络能力", true, true);
                        MarketOptimizer.recordError(501, model);
                        task.onIntentBuildFailed(MarketJumpHelper.buildResult(11, 34, null, null, null, "am_miui_new_web"));
                    } else {
                        AppContext.TaskExecutor.INSTANCE.execute(new MarketRequestTask(marketOptimizer, networkProvider, url, data, jumpHelper, context, model, task), false);
                    }
                }
                break;
            }
            case 4: {
                String pkgName = model.adDownloadModel.packageName;
                // Case 4 builds its request bytes with different arguments from case 5 and always
                // goes through openOptMarketWithUrl, with no receiver setup.
                byte[] data = DownloadComplianceHelper.buildRequestBytes(model, false, -1);
                MarketOptimizer instance = MarketOptimizer.InstanceHolder.INSTANCE;
                String url = instance.failureCount.get() >= 3 ? "https://api.market.example" : "";
                url += "/customer/api/app/deep_link";
                instance.openOptMarketWithUrl(jumpHelper, context, model, pkgName, url, data, task);
                break;
            }
            // An optCase without a strategy is reported as a data error and fails with codes 11
            // and 35, which sends the task to the normal-store fallback through the dispatcher.
            default: {
                ErrorMonitor.reportDataError("generateOptMarketIntent:数据错误,没有命中任何优化策略", false, true);
                task.onIntentBuildFailed(MarketJumpHelper.buildResult(11, 35, null, null, null, null));
                break;
            }
        }
    }


}
