package app.lp.click;

import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.a_2;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;

import reporting.ComplianceEventReporter;

/**
 * Download button in the dialog. Unlike give-up, it sends the event and calls DownloadComplianceHelper.b before
 * dismissing.
 */
public final class DialogDownloadListener implements View.OnClickListener {
    public final a_2 dialog;

    public DialogDownloadListener(a_2 dlg) {
        this.dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        a_2 dlg = this.dialog;
        ComplianceEventReporter.sendEvent("lp_app_dialog_click_download", dlg.l);
        int mode = DownloadComplianceHelper.STATE_IDLE;
        DownloadComplianceHelper.Holder.INSTANCE.getClass();
        // Uses dlg.l as the id, the same value sent with the event.
        DownloadComplianceHelper.startDownload(dlg.l);
        dlg.dismiss();
    }
}
