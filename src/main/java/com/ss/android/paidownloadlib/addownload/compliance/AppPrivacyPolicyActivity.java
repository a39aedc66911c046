package com.ss.android.paidownloadlib.addownload.compliance;

import android.app.Activity;
import android.os.Bundle;

import app.lp.click.AppPrivacyCloseListener;

/** The app's privacy policy page, with a close button. */
public final class AppPrivacyPolicyActivity extends Activity {
    /** The ad the page is shown for (the events' id). */
    public long cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long appInfoId = getIntent().getLongExtra("app_info_id", 0);
        cid = DownloadStatTracker.getInstance().getCid(appInfoId);
        ComplianceResponse resp = ComplianceCache.getInstance().getByAppInfoId(appInfoId);
        String url = resp == null || resp.appInfo == null ? null : resp.appInfo.policyUrl;
        setContentView(ComplianceActivities.page(this, url, new AppPrivacyCloseListener(this), null));
    }
}
