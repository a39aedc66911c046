/*
 * Click handler for the close control of AppPrivacyPolicyActivity: it reports a close event
 * through ComplianceEventReporter, then finishes the activity it was built with.
 */
package app.lp.click;

import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.AppPrivacyPolicyActivity;

import reporting.ComplianceEventReporter;

public final class AppPrivacyCloseListener implements View.OnClickListener {
    /**
     * Set once in the constructor; each click reads its cid and then finishes it.
     */
    public final AppPrivacyPolicyActivity activity;

    public AppPrivacyCloseListener(AppPrivacyPolicyActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        AppPrivacyPolicyActivity act = this.activity;
        // The event is keyed by act.cid and sent before finish().
        ComplianceEventReporter.sendEvent("lp_app_privacy_click_close", act.cid);
        act.finish();
    }
}
