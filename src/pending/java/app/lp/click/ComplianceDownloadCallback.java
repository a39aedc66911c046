package app.lp.click;

import applink.ColorItemAdapterListener;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;
import com.ss.android.paidownloadlib.addownload.compliance.j_2;
import app.download.model.NativeDownloadModel;

/**
 * Fallback after the market open attempt.
 */
public final class ComplianceDownloadCallback implements ColorItemAdapterListener {
    public final DownloadComplianceHelper manager;
    public final NativeDownloadModel request;
    public final j_2 response;

    public ComplianceDownloadCallback(DownloadComplianceHelper mgr, NativeDownloadModel req, j_2 resp) {
        this.manager = mgr;
        this.request = req;
        this.response = resp;
    }

    @Override
    public final void onResult(int code, boolean success) {
        // Only a failure goes on to mgr.i. On success the code and response are ignored.
        if (!success) {
            DownloadComplianceHelper mgr = this.manager;
            NativeDownloadModel req = this.request;
            j_2 resp = this.response;
            mgr.handleComplianceResponse(req, resp);
        }
    }
}
