package com.ss.android.paidownloadlib.addownload.compliance;

import android.app.Activity;

/** What the compliance dialog's description link needs: the page it opens from and the app shown. */
public final class DialogParams {
    public final Activity activity;
    public final long cid;
    public final long appInfoId;
    public final boolean fromFeed;
    public final ComplianceResponse.AppInfo appInfo;

    public DialogParams(Activity activity, long cid, long appInfoId, boolean fromFeed,
            ComplianceResponse.AppInfo appInfo) {
        this.activity = activity;
        this.cid = cid;
        this.appInfoId = appInfoId;
        this.fromFeed = fromFeed;
        this.appInfo = appInfo;
    }
}
