/*
 * Reports the result of clearing the click ID from the ContentProvider. Success and failure send
 * the same event with the unchanged result JSON.
 */
package app.download2;

import org.json.JSONObject;

import app.download.model.NativeDownloadModel;
import download.metrics.EventReporter;

/**
 * 清除ContentProvider中的点击ID结果回调，成功和失败都上报结果。
 */
public final class ClearClickIdCallback implements JsonResultListener {

    public final NativeDownloadModel model;

    public ClearClickIdCallback(NativeDownloadModel model) {
        this.model = model;
    }

    @Override
    public final void onSuccess(JSONObject result) {
        // Both callbacks use the same event name, so the fields inside result are the only thing
        // that tells success and failure apart.
        EventReporter.MarketUtilsHolder.INSTANCE.reportResult(
                model, "bdal_click_id_content_provider_clear_result", result);
    }

    @Override
    public final void onFailure(JSONObject result) {
        EventReporter.MarketUtilsHolder.INSTANCE.reportResult(
                model, "bdal_click_id_content_provider_clear_result", result);
    }
}
