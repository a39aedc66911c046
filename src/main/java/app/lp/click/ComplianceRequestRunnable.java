/*
 * Builds and posts the compliance request for one download model. It picks the base host from
 * mgr.counter, appends the uniform API path and encodes the model with buildRequestBytes. It then
 * posts the bytes through NetworkProvider with a ComplianceResponseCallback, which handles the
 * reply and any retries.
 */
package app.lp.click;

import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;

import app.download.model.NativeDownloadModel;
import provider.NetworkProvider;
import settings.ConfigCenter;

public final class ComplianceRequestRunnable implements Runnable {
    public final DownloadComplianceHelper manager;
    public final NativeDownloadModel request;
    public final NetworkProvider requester;

    public ComplianceRequestRunnable(DownloadComplianceHelper mgr, NativeDownloadModel req, NetworkProvider prov) {
        this.manager = mgr;
        this.request = req;
        this.requester = prov;
    }

    @Override
    public final void run() {
        DownloadComplianceHelper mgr = this.manager;
        String base;
        // Switch to the backup host after three failed attempts.
        if (mgr.counter.get() < 3) {
            // With the counter at 0, 1 or 2, the host comes from the global config key
            // compliance_host, or from the built-in default when that key is missing.
            base = ConfigCenter.global().json.optString("compliance_host", "https://service.example");
        } else {
            base = "https://service-b.example";
        }
        String url = base + "/customer/api/app/uniform";

        NativeDownloadModel req = this.request;
        byte[] payload = DownloadComplianceHelper.buildRequestBytes(req, false, -1);
        NetworkProvider prov = this.requester;
        ComplianceResponseCallback cb = new ComplianceResponseCallback(mgr, req, url, payload, prov);
        prov.postBody(url, payload, cb);
    }
}
