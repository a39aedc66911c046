package download.metrics;

import org.json.JSONObject;

import app.download.model.NativeDownloadModel;
import app.download2.ServiceLocator;
import download.json.JsonUtils;
import provider.AdEventProvider;

/**
 * Sends the download library's user-side events ("bdal_*") to the host's AdEventProvider. The
 * family's other members (DownloadMetrics.reportEvent with its category and metric parts,
 * reportDownloadFailed, the status JSON builders) join this class when download/metrics comes in.
 */
public final class EventReporter {

    /**
     * The event carries the extra values plus the task's id, package and download URL. Without a
     * registered AdEventProvider the event is dropped.
     */
    public static void reportEvent(NativeDownloadModel model, String eventName, JSONObject extra) {
        AdEventProvider provider = ServiceLocator.get(AdEventProvider.class);
        if (provider == null) {
            return;
        }
        JSONObject params = JsonUtils.mergeJson(extra);
        if (model != null && model.adDownloadModel != null) {
            JsonUtils.putJsonValue(params, "id", model.adDownloadModel.id);
            JsonUtils.putJsonValue(params, "package_name", model.adDownloadModel.packageName);
            JsonUtils.putJsonValue(params, "download_url", model.adDownloadModel.downloadUrl);
        }
        provider.sendUserEvent(eventName, params);
    }
}
