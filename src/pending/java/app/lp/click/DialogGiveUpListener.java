package app.lp.click;

import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.a_2;

import reporting.ComplianceEventReporter;

/**
 * Give-up button: the dialog is dismissed first, so dlg.l is read after dismiss().
 */
public final class DialogGiveUpListener implements View.OnClickListener {
    public final a_2 dialog;

    public DialogGiveUpListener(a_2 dlg) {
        this.dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        a_2 dlg = this.dialog;
        dlg.dismiss();
        ComplianceEventReporter.sendEvent("lp_app_dialog_click_giveup", dlg.l);
    }
}
