/*
 * Handles the outcome of injecting the clickId through a ContentProvider. It stamps a result code
 * into the JSON (0 on success, 5 on failure), reports it against the checker's model, and then
 * calls DownloadTask.onClickIdInjected. The download flow therefore goes on whether or not the
 * injection worked.
 */
package app.download2;

import ad.download.settings.DownloadUtils;
import org.json.JSONObject;

import ad.download.settings.SdkLogger;
import download.metrics.EventReporter;
import admodel.DownloadInfo;

/**
 * clickId 通过 ContentProvider 注入的结果回调：记录结果码并上报，然后继续下载流程。
 */
public final class ClickIdResultCallback implements JsonResultListener {

    public final DownloadTask handler;

    public ClickIdResultCallback(DownloadTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(JSONObject result) {
        SdkLogger.reportError("z", "handleDownload", "clickId通过ContentProvider注入成功");
        ((DownloadInfo) handler.downloadModel).clickIdInjected = true;
        DownloadUtils.putJsonValue(result, "content_provider_click_id_event_result", 0);
        EventReporter.MarketUtilsHolder.INSTANCE.reportClickIdResult(handler.checker.model, result);
        // The download continues after reporting, so a failed injection never blocks the download
        // itself.
        DownloadTask.onClickIdInjected(handler, handler.checker.model);
    }

    @Override
    public final void onFailure(JSONObject result) {
        SdkLogger.reportError("z", "handleDownload", "clickId通过ContentProvider注入失败");
        DownloadUtils.putJsonValue(result, "content_provider_click_id_event_result", 5);
        EventReporter.MarketUtilsHolder.INSTANCE.reportClickIdResult(handler.checker.model, result);
        // The failure path continues the same way as success; only the logged message and the code
        // 5 differ.
        DownloadTask.onClickIdInjected(handler, handler.checker.model);
    }
}
