package app.download2;

import android.content.Context;

import org.json.JSONObject;

import download.api.DownloadEntry;
import download.api.DownloadTaskListener;

/**
 * Operations a download backend exposes: creating and looking up task handlers, config updates,
 * readiness, release and timing values.
 */
public interface DownloadDelegate {
    DownloadTask createTaskForContext(Context context);

    DownloadTask createTaskFromConfig(int i, DownloadEntry downloadEntry);

    DownloadTask findTask(long connection);

    String getTag();

    void updateConfig(JSONObject json);

    boolean isReady();

    DownloadTask obtainTask(int i, DownloadTaskListener downloadTaskListener);

    void release();

    boolean isTaskActive(int sender);

    long getLastTime();

    long getRetainDelay();

    DownloadTask setDownloadModel(int mode, DownloadEntry entry);
}
