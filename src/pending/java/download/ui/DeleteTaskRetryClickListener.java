/*
 * Button handler for DownloadTaskDeleteActivity's dialog whose branches run opposite to those of
 * DeleteTaskClickListener. With delete false it calls the activity's static a; with delete true it
 * works on the task through yo and the l_2 instance for the activity. The activity is finished in
 * both cases.
 */
package download.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.downloader.l_2;
import com.ss.android.socialbase.downloader.l.qp;

public final class DeleteTaskRetryClickListener implements DialogInterface.OnClickListener {
    public final DownloadTaskDeleteActivity activity;
    public final boolean delete;
    public final qp task;
    public final int status;

    public DeleteTaskRetryClickListener(DownloadTaskDeleteActivity activity, boolean delete,
                                        qp taskInfo, int status) {
        this.activity = activity;
        this.delete = delete;
        this.task = taskInfo;
        this.status = status;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        if (delete) {
            task.yo(true);
            l_2.iz(activity).b(task.l());
            // The qp call is posted to the main looper 100 ms after the b call, so it always runs
            // on the main thread and after finish below has been called. The runnable keeps the
            // activity referenced until then.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    l_2.iz(activity).qp(task.l());
                }
            }, 100);
        } else {
            DownloadTaskDeleteActivity.a(activity, task, status);
        }

        activity.finish();
    }
}
