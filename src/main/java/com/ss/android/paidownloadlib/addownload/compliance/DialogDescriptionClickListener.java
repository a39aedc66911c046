/*
 * Handles a tap on the description entry of a compliance dialog. It stores the dialog's host
 * activity in the shared DownloadComplianceHelper, opens AppDescriptionInfoActivity for the
 * dialog's app info id, and then reports a description-click event tagged with the dialog's cid.
 */
package com.ss.android.paidownloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import reporting.ComplianceEventReporter;

import java.lang.ref.SoftReference;

public final class DialogDescriptionClickListener implements View.OnClickListener {

    public final DialogParams dialogInfo;

    public DialogDescriptionClickListener(DialogParams dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @Override
    public final void onClick(final View v) {
        {
            DownloadComplianceHelper helper = DownloadComplianceHelper.Holder.INSTANCE;
            DialogParams dialogInfo = this.dialogInfo;
            Activity activity = dialogInfo.activity;

            // Held through a soft reference, so the helper does not by itself keep the activity
            // from being reclaimed.
            helper.activityRef = new SoftReference<>(activity);
            {
                final long cid = this.dialogInfo.cid;
                long appInfoId = this.dialogInfo.appInfoId;
                Activity hostActivity = this.dialogInfo.activity;
                {
                    DialogParams params = this.dialogInfo;
                    // Dialogs not opened from a feed pass only the app info id; feed dialogs also
                    // carry the description url, the cid and a from-feed flag of 1.
                    if (!params.fromFeed) {
                        Intent intent = new Intent(hostActivity, AppDescriptionInfoActivity.class);
                        intent.putExtra("app_info_id", appInfoId);
                        hostActivity.startActivity(intent);
                    } else {
                        String descriptionUrl = params.appInfo.descriptionUrl;
                        Intent intent = new Intent(hostActivity, AppDescriptionInfoActivity.class);
                        intent.putExtra("app_info_id", appInfoId);
                        intent.putExtra("compliance_description_url", descriptionUrl);
                        intent.putExtra("feed_compliance_cid", cid);
                        intent.putExtra("is_compliance_dialog_from_feed", 1);
                        hostActivity.startActivity(intent);
                    }
                }
                // Sent after either branch has started the activity, using the cid read from the
                // same dialog params.
                ComplianceEventReporter.sendEvent("lp_app_dialog_click_description", cid);
            }
        }
    }
}
