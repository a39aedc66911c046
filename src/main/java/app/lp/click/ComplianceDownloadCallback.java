/*
 * Result listener passed to AppLinkOpener.openAppLink when the compliance reply asks for a market
 * jump; a failed open falls back to DownloadComplianceHelper.handleComplianceResponse with the
 * stored model and response.
 */
package app.lp.click;

import applink.ColorItemAdapterListener;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;
import com.ss.android.paidownloadlib.addownload.compliance.ComplianceResponse;
import app.download.model.NativeDownloadModel;

public final class ComplianceDownloadCallback implements ColorItemAdapterListener {
    public final DownloadComplianceHelper manager;
    public final NativeDownloadModel request;
    public final ComplianceResponse response;

    public ComplianceDownloadCallback(DownloadComplianceHelper mgr, NativeDownloadModel req, ComplianceResponse resp) {
        this.manager = mgr;
        this.request = req;
        this.response = resp;
    }

    @Override
    public final void onResult(int code, boolean success) {
        // The code argument is ignored, and on success nothing more happens here, so
        // handleComplianceResponse runs only when the open did not succeed.
        if (!success) {
            DownloadComplianceHelper mgr = this.manager;
            NativeDownloadModel req = this.request;
            ComplianceResponse resp = this.response;
            mgr.handleComplianceResponse(req, resp);
        }
    }
}
