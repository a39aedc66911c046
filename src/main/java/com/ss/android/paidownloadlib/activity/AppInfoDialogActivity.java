package com.ss.android.paidownloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ss.android.paidownloadlib.addownload.compliance.ComplianceCache;
import com.ss.android.paidownloadlib.addownload.compliance.ComplianceDialog;
import com.ss.android.paidownloadlib.addownload.compliance.ComplianceResponse;
import com.ss.android.paidownloadlib.addownload.compliance.DialogParams;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadStatTracker;

import reporting.ComplianceEventReporter;

/**
 * Hosts the compliance dialog: started with "type" 10 (the app info of a compliance answer, by its
 * "app_info_id") or 14 (a feed ad's, with "feed_compliance_cid"); it closes when the dialog goes.
 */
public final class AppInfoDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long appInfoId = getIntent().getLongExtra("app_info_id", 0);
        boolean fromFeed = getIntent().getIntExtra("type", 10) == 14;
        long cid = fromFeed ? getIntent().getLongExtra("feed_compliance_cid", 0)
                : DownloadStatTracker.getInstance().getCid(appInfoId);
        ComplianceResponse resp = ComplianceCache.getInstance().getByAppInfoId(appInfoId);
        ComplianceDialog dialog = new ComplianceDialog(new DialogParams(this, cid, appInfoId, fromFeed,
                resp == null ? null : resp.appInfo));
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
        ComplianceEventReporter.sendEvent("lp_app_dialog_show", cid);
    }
}
