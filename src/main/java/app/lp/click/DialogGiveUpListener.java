package app.lp.click;

import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.ComplianceDialog;

import reporting.ComplianceEventReporter;

/**
 * Give-up button: the dialog is dismissed first, so dlg.cid is read after dismiss().
 */
public final class DialogGiveUpListener implements View.OnClickListener {
    public final ComplianceDialog dialog;

    public DialogGiveUpListener(ComplianceDialog dlg) {
        this.dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        ComplianceDialog dlg = this.dialog;
        dlg.dismiss();
        ComplianceEventReporter.sendEvent("lp_app_dialog_click_giveup", dlg.cid);
    }
}
