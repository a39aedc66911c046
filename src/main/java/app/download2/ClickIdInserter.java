/*
 * Builds the click-id parameter for a download request from an ad model and reports how the lookup
 * went. insertClickId extracts the id from the log-extra string, and insertClickIdNature reads the
 * "clickid" field of the extra JSON. Both record a success code: 1 when an id is found, 2 when the
 * source is absent, and 3 when the source is present but yields no id. Both send that payload to
 * two events and return a KeyValueParam only when an id was found, otherwise null.
 */
package app.download2;

import ad.download.settings.DownloadUtils;
import android.text.TextUtils;

import org.json.JSONObject;

import ad.download.settings.SdkLogger;
import app.download.model.NativeDownloadModel;
import com.ss.android.socialbase.paidownloader.model.KeyValueParam;
import download.metrics.EventReporter;

/**
 * Extracts click ids for a download request and reports the outcome.
 */
public final class ClickIdInserter {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Example: an empty logExtra gives code 2, two events and a null return. A non-empty logExtra
     * whose extraction yields an empty string gives code 3 and also returns null.
     */
    public static KeyValueParam insertClickId(NativeDownloadModel model) {
        String clickId = "";
        int flag = 0;
        JSONObject extraJson = new JSONObject();
        if (TextUtils.isEmpty(model.adDownloadModel.logExtra)) {
            DownloadUtils.putJsonValue(extraJson, "click_id_success", 2);
        } else {
            SdkLogger.reportError("u0", "insertClickId", "尝试从log_extra中获取click_id");
            String extractedClickId = DialogActions.extractClickId(model.adDownloadModel.logExtra);
            if (TextUtils.isEmpty(extractedClickId)) {
                DownloadUtils.putJsonValue(extraJson, "click_id_success", 3);
            } else {
                SdkLogger.reportError("u0", "insertClickId", "从log_extra中获取成功, click_id为" + extractedClickId);
                clickId = extractedClickId;
                // flag is set only together with a non-empty id, so a non-null result always
                // carries a non-empty value.
                flag = 1;
                DownloadUtils.putJsonValue(extraJson, "click_id_success", 1);
                DownloadUtils.putJsonValue(extraJson, "click_id", clickId);
            }
        }
        // Both events are sent on every path before returning, so misses are reported as well as
        // successes.
        EventReporter.reportEvent("embeded_ad", "download_click_id", extraJson, model);
        EventReporter.reportEvent(model, "bdal_download_click_id_insert", extraJson);
        if (flag != 0) {
            return new KeyValueParam("clickid", clickId);
        }
        return null;
    }

    public static KeyValueParam insertClickIdNature(NativeDownloadModel model) {
        String clickId = "";
        int flag = 0;
        JSONObject extraJson = new JSONObject();
        JSONObject root = model.adDownloadModel.extra;
        if (root == null) {
            DownloadUtils.putJsonValue(extraJson, "click_id_nature_success", 2);
        } else {
            SdkLogger.reportError("u0", "insertClickIdNature", "尝试从extra中获取click_id");
            // optString returns an empty string for a missing key, so a missing key and an empty
            // value both lead to code 3.
            String id = root.optString("clickid");
            if (TextUtils.isEmpty(id)) {
                DownloadUtils.putJsonValue(extraJson, "click_id_nature_success", 3);
            } else {
                SdkLogger.reportError("u0", "insertClickIdNature", "从extra中获取成功, click_id为" + id);
                clickId = id;
                flag = 1;
                DownloadUtils.putJsonValue(extraJson, "click_id_nature_success", 1);
                DownloadUtils.putJsonValue(extraJson, "click_id_nature", clickId);
            }
        }
        EventReporter.reportEvent("embeded_ad", "download_click_id_nature", extraJson, model);
        EventReporter.reportEvent(model, "bdal_download_click_id_nature_insert", extraJson);
        if (flag != 0) {
            // This parameter is named "clickid-nature", which keeps it apart from the "clickid"
            // parameter built from logExtra.
            return new KeyValueParam("clickid-nature", clickId);
        }
        return null;
    }

    public static final class InstanceHolder {
        public static final ClickIdInserter INSTANCE = new ClickIdInserter();
    }
}
