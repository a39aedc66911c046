/*
 * Inserts a click-ID record for a download into a content provider and reports the outcome as JSON
 * through a second listener. It is itself a listener. onSuccess ends the attempt without inserting
 * and tags the shared report with result 6. onFailure performs the insert. Both methods write
 * metric keys into the same params object and pass that object on to callback, so the report
 * collects each step taken. The provider URI is built from providerPath, and the insert goes
 * through the resolver held statically by ClickIdResolver.
 */
package app.download2;

import ad.download.settings.DownloadUtils;
import android.content.ContentValues;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import admodel.DownloadController;
import admodel.DownloadInfo;
import ad.download.settings.SdkLogger;
import app.download.model.NativeDownloadModel;
import download.metrics.EventReporter;
import monitor.ErrorMonitor;

import org.json.JSONObject;

public final class ContentProviderInserter implements JsonResultListener {
    public final DownloadInfo task;
    public final JsonResultListener callback;
    /**
     * Report object shared by both callbacks. Each putJsonValue call here changes it in place, and
     * this same instance goes to callback, so keys added at earlier stages stay in it.
     */
    public final JSONObject params;
    public final String providerPath;

    public final NativeDownloadModel model;
    public final DownloadController settings;
    public final String clickId;

    public final ClickIdResolver owner;

    public ContentProviderInserter(ClickIdResolver resolver,
                                   DownloadInfo downloadTask,
                                   JSONObject jsonData,
                                   NativeDownloadModel modelData,
                                   ClickIdResultCallback resultCallback,
                                   DownloadController settingsData,
                                   String uriPath,
                                   String uniqueId) {
        this.owner = resolver;
        this.task = downloadTask;
        this.params = jsonData;
        this.model = modelData;
        this.callback = resultCallback;
        this.settings = settingsData;
        this.providerPath = uriPath;
        this.clickId = uniqueId;
    }

    @Override
    public final void onSuccess(JSONObject resultData) {
        DownloadInfo info = task;
        // Marks the task so that later checks see the click ID as already present; this code only
        // sets the flag and never clears it.
        if (!info.clickIdInjected) {
            info.clickIdInjected = true;
        }
        SdkLogger.reportError("i0", "insertByContentProvider", "注入过了，不做注入");
        Integer desc = 6;
        JSONObject report = params;
        DownloadUtils.putJsonValue(report, "content_provider_click_id_event_result", desc);
        EventReporter.Holder.INSTANCE
                .reportClickIdResult(model, report);
        // The report carrying result 6 goes to the outer listener's failure path, so no insert
        // happens on this route.
        callback.onFailure(report);
    }

    @Override
    public final void onFailure(JSONObject jsonData) {
        Integer sign = 1;
        JSONObject report = this.params;
        DownloadUtils.putJsonValue(report, "real_do_insert_sign", sign);
        JsonResultListener callback = this.callback;
        SdkLogger.reportError("i0", "doInsertByContentProvider", "开始尝试注入");
        ContentValues values = new ContentValues();
        values.put("clickId", clickId);
        DownloadInfo info = task;
        values.put("packageName", info.packageName);
        boolean useTaskKey = this.settings.enableDownloadHandlerTaskKey;
        Integer noSign = 0;
        // The task key is used as the downloadUrl column only when the setting is on and the key
        // is non-empty. For example, with the setting on and key "k", the column stores "k" and
        // the flag is 1; with an empty key it falls back to info.downloadUrl and the flag is 0.
        if (useTaskKey && !TextUtils.isEmpty(info.downloadHandlerTaskKey)) {
            values.put("downloadUrl", info.downloadHandlerTaskKey);
            DownloadUtils.putJsonValue(report, "whether_id_is_taskkey", sign);
            SdkLogger.reportError("i0", "doInsertByContentProvider",
                    "注入的taskkey版的downloadUrl为:" + info.downloadHandlerTaskKey);
        } else {
            values.put("downloadUrl", info.downloadUrl);
            DownloadUtils.putJsonValue(report, "whether_id_is_taskkey", noSign);
            SdkLogger.reportError("i0", "doInsertByContentProvider", "注入的正常的downloadUrl为:" + info.downloadUrl);
        }
        values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        // Read after the row timestamp, so the two values may differ by a few milliseconds; this
        // value is the base for content_provider_insert_time.
        long startTime = System.currentTimeMillis();
        DownloadUtils.putJsonValue(report, "do_insert_timestamp", startTime);
        Uri uri = ClickIdResolver.buildClickUri(providerPath);
        DownloadUtils.putJsonValue(report, "insert_content_uri", uri.toString());
        try {
            Uri inserted = ClickIdResolver.resolver.insert(uri, values);
            SdkLogger.reportError("i0", "doInsertByContentProvider", "注入返回的结果为: " + inserted);
            // The duration is recorded only when insert returns; the exception branches leave
            // content_provider_insert_time unset.
            DownloadUtils.putJsonValue(report, "content_provider_insert_time", System.currentTimeMillis() - startTime);
            // A null URI from insert counts as a failure without an exception, marked by
            // whether_throw_exception_in_insert = 0.
            if (inserted != null) {
                callback.onSuccess(report);
            } else {
                DownloadUtils.putJsonValue(report, "whether_throw_exception_in_insert", noSign);
                callback.onFailure(report);
            }
        } catch (SecurityException e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "throw security excrption " + e.getMessage(), false, true);
            DownloadUtils.putJsonValue(report, "whether_throw_exception_in_insert", sign);
            DownloadUtils.putJsonValue(report, "content_provider_exception_info", e.getMessage());
            callback.onFailure(report);
        } catch (SQLException e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "throw sqlite excrption " + e.getMessage(), false, true);
            DownloadUtils.putJsonValue(report, "whether_throw_sqlite_exception", sign);
            DownloadUtils.putJsonValue(report, "whether_throw_exception_in_insert", sign);
            DownloadUtils.putJsonValue(report, "content_provider_exception_info", e.getMessage());
            callback.onFailure(report);
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e,
                    "throw other excrption " + e.getMessage(), false, true);
            DownloadUtils.putJsonValue(report, "whether_throw_exception_in_insert", sign);
            DownloadUtils.putJsonValue(report, "content_provider_exception_info", e.getMessage());
            callback.onFailure(report);
        }
    }
}
