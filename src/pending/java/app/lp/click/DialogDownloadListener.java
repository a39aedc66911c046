package app.lp.click;

import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.a_2;
import com.ss.android.paidownloadlib.addownload.compliance.i_2;

import reporting.ComplianceEventReporter;

/**
 * Download button in the dialog. Unlike give-up, it sends the event and calls i_2.b before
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
        int mode = i_2.h;
        i_2.b_2.a.getClass();
        // Uses dlg.l as the id, the same value sent with the event.
        i_2.b(dlg.l);
        dlg.dismiss();
    }
}
