/*
 * Click handler for the close control of AppDescriptionInfoActivity: it reports a close event
 * through ComplianceEventReporter, then finishes the activity it was built with.
 */
package app.lp.click;

import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.AppDescriptionInfoActivity;

import reporting.ComplianceEventReporter;

public final class AppDescriptionCloseListener implements View.OnClickListener {
    /**
     * Set once in the constructor; each click reads its cid and then finishes it.
     */
    public final AppDescriptionInfoActivity activity;

    public AppDescriptionCloseListener(AppDescriptionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppDescriptionInfoActivity act = this.activity;
        // The close event is sent before finish(), keyed by act.cid.
        ComplianceEventReporter.sendEvent("lp_app_description_click_close", act.cid);
        act.finish();
    }
}
