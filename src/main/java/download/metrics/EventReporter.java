package download.metrics;

import org.json.JSONObject;

import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import app.download2.ServiceLocator;
import download.json.JsonUtils;
import model.EventModel;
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

    public static final int DEFAULT_TYPE = 0;

    /**
     * An ad event (v3) under the given tag and label, carrying the extra values and the task's
     * id, package and download URL. Without a registered AdEventProvider the event is dropped.
     */
    public static void reportEvent(String tag, String label, JSONObject extra, NativeDownloadModel model) {
        AdEventProvider provider = ServiceLocator.get(AdEventProvider.class);
        if (provider == null) {
            return;
        }
        JSONObject params = JsonUtils.mergeJson(extra);
        JsonUtils.putJsonValue(params, "tag", tag);
        if (model != null && model.adDownloadModel != null) {
            JsonUtils.putJsonValue(params, "id", model.adDownloadModel.id);
            JsonUtils.putJsonValue(params, "package_name", model.adDownloadModel.packageName);
            JsonUtils.putJsonValue(params, "download_url", model.adDownloadModel.downloadUrl);
        }
        provider.onEventV3(new EventModel(label, params, null, true));
    }

    /** The same events reached through a shared instance (also EventReporter.Holder). */
    public final void report(NativeDownloadModel model, String eventName, JSONObject extra) {
        reportEvent(model, eventName, extra);
    }

    public final void reportResult(NativeDownloadModel model, String eventName, JSONObject extra) {
        reportEvent(model, eventName, extra);
    }

    /** The outcome of writing a click id into the click-id provider. */
    public final void reportClickIdResult(NativeDownloadModel model, JSONObject result) {
        reportEvent(model, "bdal_click_id_content_provider_insert_result", result);
    }

    /**
     * The ad's click event (v3 "click" under its button tag) with the click type; an id with no
     * registered ad sends nothing.
     */
    public static void reportClick(long id, int clickType) {
        NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id);
        if (model == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        JsonUtils.putJsonValue(extra, "click_type", clickType);
        reportEvent(model.adDownloadEventConfig.clickButtonTag, "click", extra, model);
    }

    /**
     * A download metric event: the extra values (category) and the detail values (metric) with the
     * task's id, package and download URL, sent as a user event. Without a registered
     * AdEventProvider the event is dropped.
     */
    public static void reportEvent(String eventName, JSONObject extra, JSONObject detail, NativeDownloadModel model) {
        reportEvent(model, eventName, JsonUtils.mergeJson(extra, detail));
    }

    /** The booking flow sent the ad to its landing page: mode 1 item click, 2 button click. */
    public static void reportCancelPauseEvent(NativeDownloadModel model, String label) {
        reportEvent("embeded_ad", label, new JSONObject(), model);
    }

    public static void reportOrderCase(long id, int mode) {
        NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id);
        JSONObject extra = new JSONObject();
        JsonUtils.putJsonValue(extra, "order_click_mode", mode);
        reportEvent(model, "bdal_order_download_jump_lp", extra);
    }

    public static final class Holder {
        public static final EventReporter INSTANCE = new EventReporter();
    }

    public static final class MarketUtilsHolder {
        public static final EventReporter INSTANCE = Holder.INSTANCE;
    }
}
