/*
 * Receives the applink interceptor's result for a click on a DownloadTask and picks how the click
 * continues. The result code is first stored in the checker's extraJson. An intercepted click
 * stops there, and code 4 only reports a final applink failure. Any other code goes through the
 * order flow when the ad qualifies, or else falls back to the task's item or button click
 * depending on mode. The order flow branches on the feed scene and on task settings into a
 * landing-page jump, an SDK order submission, or a compliance hint posted to the main thread.
 */
package app.download2;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import applink.ApplinkInterceptCallback;
import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;
import admodel.DownloadInfo;
import app.ad.download2.DownloadRegistry;
import app.download.DownloadBinder;
import app.download.OrderDownloader;
import app.download.model.NativeDownloadModel;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;
import provider.AdHostUIProvider;
import download.metrics.EventReporter;
import monitor.ErrorMonitor;

/**
 * Decides how a click continues (order flow, landing page or regular click)
 * after the applink interceptor reports its result.
 */
public final class DownloadClickHandler implements ApplinkInterceptCallback {
    public final DownloadTask host;
    /**
     * A mode of 1 selects the item-click path and excludes the order flow, and 2 selects the
     * button-click path. Any other value does nothing on the fallback path.
     */
    public final int mode;

    public DownloadClickHandler(DownloadTask host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onIntercept(int resultCode, boolean intercepted) {
        ComplianceChecker tracker = host.checker;
        DownloadUtils.putJsonValue(tracker.extraJson, "applink_intercept_result_code", resultCode);
        // intercepted takes precedence over the code, so a call with code 4 and intercepted true
        // only logs.
        if (intercepted) {
            SdkLogger.reportError("z", "handleDownload", "\u4e0b\u8f7d\u8bf7\u6c42\u5df2\u6210\u529f\u5904\u7406, \u5bf9\u8be5\u70b9\u51fb\u4e8b\u4ef6\u8fdb\u884c\u62e6\u622a");
        } else if (resultCode == 4) {
            handleFallback(tracker);
        } else {
            boolean feed = host.feedScene;
            // The provider is used only when a compliance hint has to be posted.
            AdHostUIProvider cfg = ServiceLocator.get(AdHostUIProvider.class);
            DownloadInfo shortInfo = tracker.model.adDownloadModel;
            boolean isOrderMode = mode == 1;
            // The user-cancelled test treats a null short model as not cancelled, leaving the
            // decision to isSpecialScene.
            boolean orderCandidate = !isOrderMode
                    && DialogActions.isSpecialScene(shortInfo)
                    && !(shortInfo != null && shortInfo.userCancelled);
            boolean handledByOrder = false;
            if (orderCandidate) {
                SdkLogger.reportError("DownloadHelper", "handleOrderDownload", "\u8fdb\u5165SDK\u5185\u90e8\u7684\u9884\u7ea6\u4e0b\u8f7d\u5e7f\u544a\u5165\u53e3");
                DownloadRegistry reg = DownloadRegistry.InstanceHolder.INSTANCE;
                NativeDownloadModel orderModel = reg.buildEntry(tracker.model.adDownloadModel.id);
                int cancelReason = tracker.model.adDownloadModel.cancelReason;
                // A cancelReason of 9 or 10, or an existing registry entry with a non-zero
                // installTime, leaves handledByOrder false, so the click falls through to the
                // regular path.
                if (cancelReason != 9 && cancelReason != 10 && (orderModel == null || orderModel.adDownloadModel.installTime == 0L)) {
                    if (feed) {
                        SdkLogger.reportError("DownloadHelper", "handleOrderDownload", "\u9884\u7ea6\u7684\u5916\u5361\u573a\u666f");
                        // change_order_feed_to_lp defaults to 0. When it is 1, every qualifying
                        // feed click reports the order case and jumps to the landing page.
                        if (AdDownloadSettings.getTaskSettings(tracker.model).getInt("change_order_feed_to_lp", 0) == 1) {
                            long id = tracker.model.adDownloadModel.id;
                            EventReporter.reportOrderCase(id, mode);
                            host.jumpLandingPage();
                            SdkLogger.reportError("DownloadHelper", "handleOrderDownload", "\u9884\u7ea6\u5904\u7406case2,\u8df3\u843d\u5730\u9875");
                        } else {
                            NativeDownloadModel orderTracker = tracker.model;
                            // Otherwise a feed click jumps to the landing page only when feedOrder
                            // is set, the event config is disabled and strict_feed_order (default
                            // 1) is 1. Every other case submits the order.
                            if (orderTracker.adDownloadModel.feedOrder && !orderTracker.adDownloadEventConfig.enabled
                                    && AdDownloadSettings.getTaskSettings(orderTracker).getInt("strict_feed_order", 1) == 1) {
                                long id = tracker.model.adDownloadModel.id;
                                EventReporter.reportOrderCase(id, mode);
                                host.jumpLandingPage();
                                SdkLogger.reportError("DownloadHelper", "handleOrderDownload", "\u9884\u7ea6\u5904\u7406case1\uff0c\u8df3\u843d\u5730\u9875");
                            } else {
                                SdkLogger.reportError("DownloadHelper", "handleOrderDownload", "\u5916\u5361\uff0c\u547d\u4e2dSDK\u5185\u9884\u7ea6\u5904\u7406\u903b\u8f91");
                                OrderDownloader.InstanceHolder.INSTANCE.submitFromSdk(tracker.model.adDownloadModel);
                            }
                        }
                    } else {
                        SdkLogger.reportError("DownloadHelper", "handleOrderDownload", "\u9884\u7ea6\u7684\u843d\u5730\u9875\u573a\u666f");
                        DownloadComplianceHelper compliance = DownloadComplianceHelper.Holder.INSTANCE;
                        Context ctx = host.getContext();
                        NativeDownloadModel trackerModel = tracker.model;
                        // When compliance info must be requested, a hint built from the UI
                        // provider is posted to the main handler instead of submitting the order.
                        if (compliance.shouldRequestComplianceInfo(ctx, trackerModel.adDownloadModel,
                                trackerModel.adDownloadController, trackerModel.getAdModelInfo())) {
                            DownloadBinder.getInstance().mainHandler.post(new ClickHintRunnable(cfg));
                        } else {
                            SdkLogger.reportError("DownloadHelper", "handleOrderDownload", "\u843d\u5730\u9875\uff0c\u547d\u4e2dSDK\u5185\u9884\u7ea6\u5904\u7406\u903b\u8f91");
                            OrderDownloader.InstanceHolder.INSTANCE.submitFromSdk(tracker.model.adDownloadModel);
                        }
                    }
                    // Every branch in the qualifying block counts as handled, including the
                    // compliance hint, so the regular click never runs afterwards.
                    handledByOrder = true;
                } else {
                    handledByOrder = false;
                }
            }
            if (!handledByOrder) {
                if (mode == 1) {
                    SdkLogger.reportError("z", "handleDownload", "handleDownload id:" + host.id + ",tryPerformItemClick");
                    host.performItemClick(true);
                } else if (mode == 2) {
                    SdkLogger.reportError("z", "handleDownloadNoIntercept", "handleDownload id:" + host.id + ",tryPerformButtonClick");
                    // With fix_lp_send_extra_click_event set to 1 the feed flag is passed through.
                    // At its default of 0 the button click always receives true.
                    if (AdDownloadSettings.match(host.downloadModel).getInt("fix_lp_send_extra_click_event", 0) == 1) {
                        host.performButtonClick(host.feedScene);
                    } else {
                        host.performButtonClick(true);
                    }
                }
            }
        }
    }

    /**
     * Copies extraJson through its string form so the reported payload is a separate object. If
     * reparsing fails, the exception is reported and the event is still sent with an empty
     * payload.
     */
    private void handleFallback(ComplianceChecker tracker) {
        SdkLogger.reportError("z", "handleDownload", "\u8c03\u8d77\u5931\u8d25, \u4f46\u662f\u8be5\u573a\u666f\u4e0d\u7ee7\u7eed\u6267\u884c\u70b9\u51fb\u903b\u8f91");
        try {
            JSONObject extra = new JSONObject(tracker.extraJson.toString());
            NativeDownloadModel model = tracker.model;
            EventReporter.reportEvent(model, "bdal_applink_final_failed", extra);
        } catch (JSONException e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "\u53d1\u9001\u8c03\u8d77\u5931\u8d25\u7528\u6237\u4fa7\u57cb\u70b9\u65f6json\u89e3\u6790\u5931\u8d25", true, true);
            JSONObject emptyJson = new JSONObject();
            NativeDownloadModel model = tracker.model;
            EventReporter.reportEvent(model, "bdal_applink_final_failed", emptyJson);
        }
    }
}
