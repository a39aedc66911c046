package app.download2;

import android.content.Context;

import org.json.JSONObject;

import xf.DownloadEntry;
import xf.DownloadTaskListener;

/**
 * Operations a download backend exposes: creating and looking up task handlers, config updates,
 * readiness, release and timing values.
 */
public interface DownloadDelegate {
    DownloadHandler createTaskForContext(Context context);

    DownloadHandler createTaskFromConfig(int i, DownloadEntry downloadEntry);

    DownloadHandler findTask(long connection);

    String getTag();

    void updateConfig(JSONObject json);

    boolean isReady();

    DownloadHandler obtainTask(int i, DownloadTaskListener downloadTaskListener);

    void release();

    boolean isTaskActive(int sender);

    long getLastTime();

    long getRetainDelay();
}
