/*
 * Button handler for JumpUnknownSourceActivity's dialog with the same steps as
 * UnknownSourceCancelListener: it launches c through launchIntent when c is non-null, reports the
 * guide cancelled with d and e_3, and finishes. A button press and a dialog cancel therefore end
 * in the same state.
 */
package download.ui;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import install.UnknownSourceHelper;

public final class UnknownSourceClickListener implements DialogInterface.OnClickListener {
    public final JumpUnknownSourceActivity activity;

    public UnknownSourceClickListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (activity.c != null) {
            UnknownSourceHelper.launchIntent(activity, activity.c, true);
        }

        UnknownSourceHelper.onGuideCancelled(activity.d, activity.e_3);
        activity.finish();
    }
}
