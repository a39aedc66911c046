package com.ss.android.paidownloadlib.addownload.compliance;

import android.app.Activity;
import android.os.Bundle;

import app.lp.click.AppDetailCloseListener;
import app.lp.click.AppDetailDownloadListener;

/** The app's detail page (its permissions page), with close and download buttons. */
public final class AppDetailInfoActivity extends Activity {
    /** The ad the page is shown for (the events' id, the download's id). */
    public long cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long appInfoId = getIntent().getLongExtra("app_info_id", 0);
        cid = DownloadStatTracker.getInstance().getCid(appInfoId);
        ComplianceResponse resp = ComplianceCache.getInstance().getByAppInfoId(appInfoId);
        String url = resp == null || resp.appInfo == null ? null : resp.appInfo.permissionUrl;
        setContentView(ComplianceActivities.page(this, url, new AppDetailCloseListener(this),
                new AppDetailDownloadListener(this)));
    }
}
