/*
 * Confirm-button handler for JumpUnknownSourceActivity's dialog. It tries the unknown-sources
 * settings jump, falls back to passing the activity's c to launchIntent, reports a
 * guide_auth_dialog_confirm event for the download, and then finishes the activity.
 */
package download.ui;

import android.content.DialogInterface;

import com.bytedance.sdk.component.utils.v_2;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ss.android.socialbase.downloader.downloader.qp;

import org.json.JSONObject;

import install.UnknownSourceHelper;

public final class UnknownSourceAuthClickListener implements DialogInterface.OnClickListener {
    public final JumpUnknownSourceActivity activity;

    public UnknownSourceAuthClickListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean autoClickInstall = UnknownSourceHelper.jumpToUnknownSourceSettings(activity, activity.c, activity.d, activity.e_3);

        // When the settings jump returns false, c is launched directly instead; onGuideConfirmed
        // runs only when the jump returns true.
        if (!autoClickInstall) {
            UnknownSourceHelper.launchIntent(activity, activity.c, true);
        } else {
            UnknownSourceHelper.onGuideConfirmed(activity.d, activity.e_3);
        }

        int downloadId = activity.d;
        // optInt returns 0 for a missing key, so scene is 1 only when e_3 holds
        // show_unknown_source_on_startup equal to 1, and 2 otherwise.
        boolean autoShowGuide = activity.e_3.optInt("show_unknown_source_on_startup") == 1;
        JSONObject params = new JSONObject();
        try {
            params.put("scene", autoShowGuide ? 1 : 2);
        } catch (Exception e) {
            v_2.b(e);
        }

        qp.p().iz(downloadId, "guide_auth_dialog_confirm", params);

        activity.finish();
    }
}
