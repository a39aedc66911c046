package app.lp.click;

import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.ComplianceDialog;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;

import reporting.ComplianceEventReporter;

/**
 * Download button in the dialog. Unlike give-up, it sends the event and calls DownloadComplianceHelper.b before
 * dismissing.
 */
public final class DialogDownloadListener implements View.OnClickListener {
    public final ComplianceDialog dialog;

    public DialogDownloadListener(ComplianceDialog dlg) {
        this.dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        ComplianceDialog dlg = this.dialog;
        ComplianceEventReporter.sendEvent("lp_app_dialog_click_download", dlg.cid);
        // Uses dlg.cid as the id, the same value sent with the event.
        DownloadComplianceHelper.startDownload(dlg.cid);
        dlg.dismiss();
    }
}
