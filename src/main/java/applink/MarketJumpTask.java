/*
 * Opens an app store through the optimized store path and reports every outcome through
 * ResultDispatcher.dispatch with the cached config and intent request. tryOpenOptMarket checks the
 * intent with MarketJumpHelper and dispatches false when the check does not pass. Otherwise it
 * records the open, optionally reports a click, and builds event data, merged with a store status
 * query when RomUtils.isMiui() holds. It then schedules a MarketOpenTask whose JumpCallback turns
 * the OpenResult into true or false. onIntentBuildFailed is the separate path for when no intent
 * could be built; it marks the request and dispatches false.
 */
package applink;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.download.AppContext;
import app.download2.DownloadGlobals;
import app.download2.ServiceLocator;
import monitor.ErrorMonitor;
import app.event.AdAppData;
import app.event.AppLinkEventConfig;
import app.ad.download2.IntentRequest;
import download.metrics.EventReporter;
import download.json.JsonUtils;
import app.obrafen.ObraFenBroadcastManager;
import app.download.model.NativeDownloadModel;
import openresult.OpenResult;
import rom.RomUtils;
import provider.AdHostUIProvider;
import settings.SettingsProvider;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

/**
 * 功能实现类,具体处理广告跳转商店逻辑
 */
public final class MarketJumpTask implements JumpHandler {

    public final MarketJumpHelper helper;
    public final Context context; //常用参数, 在外部传递,缓存到内部
    public final JSONObject config; //常用参数, 在外部传递,缓存到内部
    public final NativeDownloadModel request; //常用参数, 在外部传递,缓存到内部
    public final boolean reportClick; //常用参数, 在外部传递,缓存到内部
    public final int source; //常用参数, 在外部传递,缓存到内部
    public final ResultDispatcher callback; //常用参数, 在外部传递,缓存到内部

    /**
     * Only stores the arguments; every result is reported through callback.dispatch.
     */
    public MarketJumpTask(
            MarketJumpHelper helper,
            Context context,
            JSONObject config,
            NativeDownloadModel request,
            boolean reportClick,
            int source,
            ResultDispatcher callback
    ) {
        this.helper = helper;
        this.context = context;
        this.config = config;
        this.request = request;
        this.reportClick = reportClick;
        this.source = source;
        this.callback = callback;
    }

    /**
     * 尝试走商店优化场景拉起商店
     */
    public final void tryOpenOptMarket(IntentRequest marketIntentRequest) {
        // Any Throwable, checked ones included, is rethrown unchanged by rethrow at the end, so
        // callers can see a JSONException from putOpt without a throws clause.
        try {
            // 判断商店优化场景是否能跳转
            int checkState = MarketJumpHelper.checkMarketIntent(context, marketIntentRequest, true).kind;
            // Only state 10 enters the optimized path; 11 falls back quietly, any other value is
            // reported as a data error, and both of those dispatch false.
            if(checkState == 10) {
                //进入商店优化跳转场景
                SdkLogger.reportError(MarketJumper.TAG, "realTryOpenOptMarket", "商店优化场景前置检验通过");
                // rawJson combines the cached config with the request extras and is used only to
                // record the open; the event extra built below is a separate merge.
                JSONObject rawJson = JsonUtils.mergeJson(config, marketIntentRequest.extras);

                //这里要先开始拉起, 然后再尝试发送click事件
                MarketJumpHelper.onMarketOpenSuccess(rawJson, marketIntentRequest, request);
                if(reportClick) {
                    SdkLogger.reportError(MarketJumper.TAG, "realTryOpenOptMarket", "商店优化场景,发送click埋点");
                    // The click goes out after onMarketOpenSuccess, and only when reportClick is
                    // set, passing the cached source.
                    EventReporter.reportClick(request.adDownloadModel.id, source);
                }

                // extra starts as the request's base JSON plus config and may gain store status
                // fields before it feeds the event config.
                JSONObject extra = JsonUtils.mergeJson(
                        DownloadUtils.buildBaseJson(request),
                        config
                );

                // Handed to MarketOpenTask and also called with null below when scheduling throws;
                // null or any code other than 1 dispatches false, code 1 dispatches true.
                JumpCallback optWatchCallback = new JumpCallback() {
                    @Override
                    public void onJumpResult(OpenResult result) {
                        if(result == null){
                            SdkLogger.reportError(MarketJumper.TAG, "realTryOpenOptMarket", "遇到异常或其他原因,导致没获取到调起结果数据,调起失败");
                            callback.dispatch(false, config, marketIntentRequest);
                        }else if(result.code == 1){
                            SdkLogger.reportError(MarketJumper.TAG, "realTryOpenOptMarket", "商店优化场景跳转成功");
                            callback.dispatch(true, config, marketIntentRequest);
                        } else {
                            SdkLogger.reportError(MarketJumper.TAG, "realTryOpenOptMarket", "商店优化场景跳转失败");
                            callback.dispatch(false, config, marketIntentRequest);
                        }
                    }
                };

                SettingsProvider settingProvider = ServiceLocator.get(SettingsProvider.class);
                // Default delay is 1000 ms, both when no SettingsProvider is registered and when
                // market_jump_delay is absent; a value of 0 skips the redirect UI below.
                long delayTime = settingProvider != null ?
                        settingProvider.getSettings().optLong("market_jump_delay", 1000L) : 1000L;

                if(RomUtils.isMiui()){//MIUI 下主动向小米商店查询该包名的下载状态,并合入埋点数据

                    // miui stays null unless the app context, settings, the ad block and
                    // enable_miui_market_download_listener_opt == 1 are all present, in which case
                    // it holds the query result or an error marker.
                    JSONObject miui = null;
                    Context appContext = DownloadGlobals.getAppContext();
                    if (appContext != null) {
                        SettingsProvider miuiSettingProvider = ServiceLocator.get(SettingsProvider.class);
                        JSONObject settings = miuiSettingProvider != null ? miuiSettingProvider.getSettings() : null;
                        if (settings != null) {
                            JSONObject adSettings = settings.optJSONObject("ad");
                            if (adSettings != null
                                    && adSettings.optInt("enable_miui_market_download_listener_opt", 0) == 1) {
                                Bundle queryArgs = new Bundle();
                                // The query asks about a single package, the request's own package
                                // name, under the packageNames key.
                                queryArgs.putStringArrayList("packageNames",
                                        CollectionsKt.arrayListOf(new String[]{request.adDownloadModel.packageName}));
                                try {
                                    // startTime brackets the provider call so the result records
                                    // how long the query took.
                                    long startTime = System.currentTimeMillis();
                                    SdkLogger.reportError("ObraFenServiceImpl", "queryMiuiContentResolver",
                                            "尝试通过contentResolver主动向小米商店查询转化状态");
                                    ContentResolver contentResolver = appContext.getContentResolver();
                                    Uri uri = Uri.parse("content://com.xiaomi.market.provider.DirectMailProvider/status");
                                    Bundle response = contentResolver.call(uri, "queryDownloadStatus", null, queryArgs);
                                    // A null Bundle from the provider is treated like an empty
                                    // list.
                                    ArrayList statusList = response != null
                                            ? response.getParcelableArrayList("packageNames") : null;
                                    if (statusList == null || statusList.isEmpty()) {
                                        // No rows still counts as a successful query: the
                                        // request's package name is recorded with status and
                                        // progress -1.
                                        miui = ObraFenBroadcastManager.buildQueryResult(request.adDownloadModel.packageName, -1, -1,
                                                System.currentTimeMillis() - startTime, request);
                                        EventReporter.reportEvent(request,
                                                "bdal_miui_market_query_convert_status_success", miui);
                                    } else {
                                        // 只取第一条查询结果
                                        Iterator iterator = statusList.iterator();
                                        if (iterator.hasNext()) {
                                            Bundle statusBundle = (Bundle) iterator.next();
                                            String packageName = statusBundle != null ? statusBundle.getString("packageName") : null;
                                            // A missing key reads as 0 from Bundle.getInt; -1
                                            // appears only when the row itself is null.
                                            int status = statusBundle != null ? statusBundle.getInt("status") : -1;
                                            int progress = statusBundle != null ? statusBundle.getInt("progress") : -1;
                                            long costTime = System.currentTimeMillis() - startTime;
                                            SdkLogger.reportError("ObraFenServiceImpl", "queryMiuiContentResolver",
                                                    "查询成功,包名为" + packageName + ",当前状态为" + status
                                                            + ",当前进度为" + progress + ",总体耗时为" + costTime);
                                            miui = ObraFenBroadcastManager.buildQueryResult(packageName, status, progress, costTime, request);
                                            EventReporter.reportEvent(request,
                                                    "bdal_miui_market_query_convert_status_success", miui);
                                        }
                                    }
                                } catch (Exception e) {
                                    SdkLogger.logError("ObraFenServiceImpl", "queryMiuiContentResolver",
                                            "查询应用状态出现异常" + e.getMessage());
                                    // On failure no event is sent; extra instead gains
                                    // miui_market_query_result 2.
                                    miui = new JSONObject();
                                    miui.putOpt("miui_market_query_result", 2);
                                }
                            }
                        }
                    }

                    extra = JsonUtils.mergeJson(extra, miui);
                }

                // marketArgs is built from the request and intent request, fallbackArgs from the
                // request and extra; MarketOpenTask receives both.
                AdAppData marketArgs = JumpArgsFactory.buildOpenRequest(request, marketIntentRequest);
                AppLinkEventConfig fallbackArgs = JumpArgsFactory.buildEventConfig(request, extra);
                AdHostUIProvider uiService = ServiceLocator.get(AdHostUIProvider.class);
                SdkLogger.reportError("m", "realDoOpenOptMarket",
                        "商店优化场景,使用调起SDK完成调起操作并发送埋点" + DownloadUtils.buildExtraJson(marketArgs, fallbackArgs));
                try {
                    if (delayTime > 0L) {
                        // The pre-jump UI goes to the main handler, while the open task goes to
                        // the task executor after delayTime.
                        AppContext.Holder.INSTANCE.post(new StoreRedirectTask(uiService, context));
                    }
                    // Scheduled even when delayTime is 0; with the default, the open runs about
                    // 1000 ms after the redirect UI is posted.
                    AppContext.TaskExecutor.INSTANCE.executeDelayed(
                            new MarketOpenTask(context, marketArgs, fallbackArgs, optWatchCallback), delayTime);
                } catch (Exception e) {
                    // Any exception while posting or scheduling is reported and then routed
                    // through optWatchCallback with null, which dispatches false.
                    ErrorMonitor.Holder.INSTANCE.reportException(e, "商店优化跳转调起过程中抛出了异常", false, true);
                    optWatchCallback.onJumpResult(null);
                }

            }else if(checkState == 11){
                //进入商店优化跳转场景,但是设备或配置不适合跳转
                SdkLogger.reportError(MarketJumper.TAG, "realTryOpenOptMarket", "前置检查失败, 回退正常调起商店的逻辑");
                callback.dispatch(false, config, marketIntentRequest);
            }else {
                ErrorMonitor.reportDataError("商店优化跳转场景数据错误, 兜底再尝试一次普通商店跳转", false, true);
                callback.dispatch(false, config, marketIntentRequest);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void onIntentBuildFailed(IntentRequest marketIntentRequest) {
        // Marks the request kind 11, the same value the precheck uses for the fall-back branch,
        // unregisters the store broadcast when RomUtils.isMiui() holds, then dispatches false.
        marketIntentRequest.kind = 11;
        SdkLogger.reportError(MarketJumper.TAG, "realTryOpenOptMarket", "商店优化场景intent构造失败");

        if(RomUtils.isMiui()){
            ObraFenBroadcastManager.unregisterMiuiBroadcast();
        }

        callback.dispatch(false, config, marketIntentRequest);
    }

    // 不声明受检异常地原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
