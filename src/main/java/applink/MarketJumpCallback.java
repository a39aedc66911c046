/*
 * Receives the outcome of a market jump for an ad model and passes it to a listener. On success it
 * records the first market-open time on the registry entry matched by package name, starts install
 * detection, reports result -1, and tells the listener (-1, true). On failure it reports 304,
 * calls the compliance download click only when forceFallback is set, and tells the listener (-1,
 * forceFallback).
 */
package applink;

import android.content.Context;

import app.lp.click.ComplianceDownloadCallback;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;
import app.ad.download2.DownloadRegistry;
import app.download.InstallDetector;
import app.download.model.NativeDownloadModel;
import reporting.ComplianceEventReporter;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;

/**
 * 三方落地页商店优化跳转的结果回调
 */
public final class MarketJumpCallback implements MarketJumpListener {
    public final NativeDownloadModel adModel;
    public final ColorItemAdapterListener listener;
    /**
     * Set to false by the constructor. It decides both the compliance fallback and the flag passed
     * to the listener on failure.
     */
    public final boolean forceFallback;
    public final Context appContext;

    public MarketJumpCallback(NativeDownloadModel adModel, ComplianceDownloadCallback listener, Context appContext) {
        this.adModel = adModel;
        this.listener = listener;
        this.forceFallback = false;
        this.appContext = appContext;
    }

    @Override
    public final void onSuccess() {
        SdkLogger.reportError("h", "handleMarketLinkForWeb",
                "三方落地页，商店优化场景跳转成功，需要拦截点击操作");

        DownloadRegistry registry = DownloadRegistry.InstanceHolder.INSTANCE;
        NativeDownloadModel adModel = this.adModel;
        // The lookup can return null, in which case the timestamp is skipped but null is still
        // passed to the install check.
        NativeDownloadModel model = registry.findByName(adModel.adDownloadModel.packageName);
        if (model != null) {
            long firstOpenSuccessTime = model.firstMarketOpenSuccessTimestamp;
            // Zero means no success has been recorded, so only the first successful open stamps
            // the value from getTodayStartMillis.
            if (firstOpenSuccessTime == 0) {
                model.firstMarketOpenSuccessTimestamp = DownloadUtils.getTodayStartMillis();
            }
        }

        SdkLogger.reportError(
                "h",
                "handleMarketLinkForWeb",
                "三方落地页，下载&调起融合场景,商店优化场景跳转成功,准备检测安装行为");
        InstallDetector.checkInstallFinish(model, false);
        ComplianceEventReporter.reportResult(-1, adModel);

        ColorItemAdapterListener listener = this.listener;
        if (listener != null) {
            listener.onResult(-1, true);
        }
    }

    @Override
    public final void onFailure() {
        SdkLogger.reportError(
                "h",
                "handleMarketLinkForWeb",
                "三方落地页，最终商店优化场景跳转失败, 尝试跳转兜底落地页");
        NativeDownloadModel adModel = this.adModel;
        ComplianceEventReporter.reportResult(304, adModel);

        if (this.forceFallback) {
            DownloadComplianceHelper.Holder.INSTANCE.onDownloadClick(this.appContext, adModel);
        }

        ColorItemAdapterListener listener = this.listener;
        if (listener != null) {
            listener.onResult(-1, this.forceFallback);
        }
    }
}
