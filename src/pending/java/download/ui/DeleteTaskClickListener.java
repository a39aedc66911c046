/*
 * Button handler for DownloadTaskDeleteActivity's dialog. When built with delete true, it calls
 * the activity's static a with the stored task and status; in every case it then finishes the
 * activity. The clicked button index is not read, so behavior depends only on the values given at
 * construction.
 */
package download.ui;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.l.qp;

public final class DeleteTaskClickListener implements DialogInterface.OnClickListener {
    public final DownloadTaskDeleteActivity activity;
    public final boolean delete;
    public final qp task;
    public final int status;

    public DeleteTaskClickListener(DownloadTaskDeleteActivity activity, boolean delete,
                                   qp taskInfo, int status) {
        this.activity = activity;
        this.delete = delete;
        this.task = taskInfo;
        this.status = status;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        if (delete) {
            DownloadTaskDeleteActivity.a(activity, task, status);
        }

        activity.finish();
    }
}
