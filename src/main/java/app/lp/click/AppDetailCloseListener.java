/*
 * Click handler for the close control of AppDetailInfoActivity: it reports a close event through
 * ComplianceEventReporter, then finishes the activity it was built with.
 */
package app.lp.click;

import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.AppDetailInfoActivity;

import reporting.ComplianceEventReporter;

public final class AppDetailCloseListener implements View.OnClickListener {
    /**
     * Set once in the constructor; each click reads its cid and then finishes it.
     */
    public final AppDetailInfoActivity activity;

    public AppDetailCloseListener(AppDetailInfoActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        AppDetailInfoActivity act = this.activity;
        // The event is sent first, keyed by act.cid, then the activity finishes.
        ComplianceEventReporter.sendEvent("lp_app_detail_click_close", act.cid);
        act.finish();
    }
}
