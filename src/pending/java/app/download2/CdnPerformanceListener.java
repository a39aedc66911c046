/*
 * Turns each CDN report snapshot into a JSON event named "gamecp_cdn_performance" and sends it
 * with the owner's download model.
 */
package app.download2;

import cdn.CdnReportListener;
import download.metrics.EventReporter;
import download.stats.DownloadInfoSnapshot;

import org.json.JSONObject;

public final class CdnPerformanceListener implements CdnReportListener {

    public final ComplianceChecker owner;

    public CdnPerformanceListener(ComplianceChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onReport(DownloadInfoSnapshot st) {
        ComplianceChecker downloadService = this.owner;
        JSONObject jsb = new JSONObject();
        try {
            // putOpt skips null values, so absent snapshot fields are left out rather than written
            // as null; cdn_cache_hit is always false.
            jsb.putOpt("cdn_is_ttnet", st.enabled);
            jsb.putOpt("cdn_error_code", st.status);
            jsb.putOpt("cdn_error_message", st.name);
            jsb.putOpt("cdn_response_code", st.code);
            jsb.putOpt("cdn_cache_hit", false);
            jsb.putOpt("cdn_host", st.path);
            jsb.putOpt("cdn_ip", st.message);
            EventReporter.sendEvent(null, "gamecp_cdn_performance", jsb, downloadService.downloadModel);
        } catch (Exception e) {
            // Exceptions are printed and swallowed rather than passed back to the caller.
            e.printStackTrace();
        }
    }
}
