/*
 * Finishes the held DownloadTaskDeleteActivity whenever its dialog is cancelled (by the back key
 * or an outside touch, when the dialog allows them), so dismissing the prompt also closes the
 * screen.
 */
package download.ui;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class ActivityFinishCancelListener implements DialogInterface.OnCancelListener {
    public final DownloadTaskDeleteActivity activity;

    public ActivityFinishCancelListener(DownloadTaskDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
