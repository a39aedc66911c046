/*
 * Declares what a download back end offers: creating, finding or obtaining DownloadTask objects by
 * context, entry, model id or callback id, applying JSON config, and reporting readiness, task
 * activity, tag, id and last time.
 */
package app.download2;

import android.content.Context;

import org.json.JSONObject;

import download.api.DownloadEntry;
import download.api.DownloadTaskListener;

public interface DownloadDelegate {
    DownloadTask createTaskForContext(Context context);

    DownloadTask createTaskFromConfig(int mode, DownloadEntry downloadEntry);

    DownloadTask findTask(long modelId);

    String getTag();

    void updateConfig(JSONObject json);

    boolean isReady();

    DownloadTask obtainTask(int callbackId, DownloadTaskListener downloadTaskListener);

    void release();

    boolean isTaskActive(int downloadId);

    long getLastTime();

    long getId();

    DownloadTask setDownloadModel(int mode, DownloadEntry entry);
}
