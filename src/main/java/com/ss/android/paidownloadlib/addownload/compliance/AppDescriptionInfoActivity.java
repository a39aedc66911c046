package com.ss.android.paidownloadlib.addownload.compliance;

import android.app.Activity;
import android.os.Bundle;

import app.lp.click.AppDescriptionCloseListener;

/** The app's description page: the description URL of its compliance answer, with a close button. */
public final class AppDescriptionInfoActivity extends Activity {
    /** The ad the page is shown for (the events' id). */
    public long cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long appInfoId = getIntent().getLongExtra("app_info_id", 0);
        String url = getIntent().getStringExtra("compliance_description_url");
        cid = getIntent().getLongExtra("feed_compliance_cid", DownloadStatTracker.getInstance().getCid(appInfoId));
        ComplianceResponse resp = ComplianceCache.getInstance().getByAppInfoId(appInfoId);
        if (url == null && resp != null && resp.appInfo != null) {
            url = resp.appInfo.descriptionUrl;
        }
        setContentView(ComplianceActivities.page(this, url, new AppDescriptionCloseListener(this), null));
    }
}
