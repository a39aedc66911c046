package app.lp.click;

import android.app.Activity;
import android.view.View;

import com.ss.android.paidownloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;

import reporting.ComplianceEventReporter;
import ui.ActivityUtils;

import java.lang.ref.SoftReference;

/**
 * Download button on the detail screen: it sends the event, calls DownloadComplianceHelper.b, then closes both this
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
        ComplianceEventReporter.sendEvent("lp_app_detail_click_download", act.cid);
        DownloadComplianceHelper helper = DownloadComplianceHelper.Holder.INSTANCE;
        long id = act.cid;
        // DownloadComplianceHelper.b runs with the id before any activity is finished.
        DownloadComplianceHelper.startDownload(id);
        ActivityUtils.finishSafely(act);
        // Also close the activity kept by the helper, clearing its reference.
        SoftReference<Activity> ref = helper.activityRef;
        Activity stored = null;
        if (ref != null) {
            stored = ref.get();
            helper.activityRef = null;
        }
        ActivityUtils.finishSafely(stored);
    }
}
