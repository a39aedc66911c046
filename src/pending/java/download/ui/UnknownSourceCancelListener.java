/*
 * Cancel handler for JumpUnknownSourceActivity's dialog. It passes the activity's c to
 * launchIntent when c is non-null, records the guide as cancelled with d and e_3, and then
 * finishes the activity. Because of the null check, a missing c still reaches the cancel record
 * and finish.
 */
package download.ui;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import install.UnknownSourceHelper;

public final class UnknownSourceCancelListener implements DialogInterface.OnCancelListener {
    public final JumpUnknownSourceActivity activity;

    public UnknownSourceCancelListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (activity.c != null) {
            UnknownSourceHelper.launchIntent(activity, activity.c, true);
        }

        UnknownSourceHelper.onGuideCancelled(activity.d, activity.e_3);
        activity.finish();
    }
}
