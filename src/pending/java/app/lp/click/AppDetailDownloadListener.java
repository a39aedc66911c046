package app.lp.click;

import android.app.Activity;
import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.paidownloadlib.addownload.compliance.i_2;

import reporting.ComplianceEventReporter;
import ui.ActivityUtils;

import java.lang.ref.SoftReference;

/**
 * Download button on the detail screen: it sends the event, calls i_2.b, then closes both this
 * activity and the one held by the helper.
 */
public final class AppDetailDownloadListener implements View.OnClickListener {
    public final AppDetailInfoActivity activity;

    public AppDetailDownloadListener(AppDetailInfoActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        AppDetailInfoActivity act = this.activity;
        ComplianceEventReporter.sendEvent("lp_app_detail_click_download", act.f);
        int mode = i_2.h;
        i_2 helper = i_2.b_2.a;
        long id = act.f;
        helper.getClass();
        // i_2.b runs with the id before any activity is finished.
        i_2.b(id);
        ActivityUtils.finishActivity(act);
        // Also close the activity kept by the helper, clearing its reference.
        SoftReference<Activity> ref = helper.a;
        Activity stored = null;
        if (ref != null) {
            stored = ref.get();
            helper.a = null;
        }
        ActivityUtils.finishActivity(stored);
    }
}
