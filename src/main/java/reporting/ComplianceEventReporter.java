package reporting;

import org.json.JSONObject;

import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import download.json.JsonUtils;
import download.metrics.EventReporter;

/**
 * The compliance flow's events (also event./report.ComplianceEventReporter): its user-side events
 * by ad id, and the result or warning code of each step.
 */
public final class ComplianceEventReporter {

    /** A step's result: negative codes went on (dialog shown, download started), others stopped. */
    public static void reportResult(int code, long id) {
        reportResult(code, DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id));
    }

    public static void reportResult(int code, NativeDownloadModel model) {
        report("lp_compliance_error", code, model);
    }

    /** Something the answer lacked that does not stop the download. */
    public static void reportWarning(int code, long id) {
        report("lp_compliance_warning", code, DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id));
    }

    /** A click in the compliance dialog or its pages. */
    public static void sendEvent(String event, long id) {
        EventReporter.reportEvent(DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id), event, new JSONObject());
    }

    private static void report(String event, int code, NativeDownloadModel model) {
        JSONObject extra = new JSONObject();
        JsonUtils.putJsonValue(extra, "error_code", code);
        EventReporter.reportEvent(model, event, extra);
    }

    /** The compliance answer sent the user back to the ad's web page. */
    public static void reportJumpBack(long id) {
        sendEvent("lp_compliance_jump_back", id);
    }
}
