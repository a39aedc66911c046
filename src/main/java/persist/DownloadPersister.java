package persist;

import android.util.Log;

/** The download engine's log (also storage.DownloadPersister). */
public final class DownloadPersister {
    private static final String TAG = "PaiDownloader";

    public static void log(String module, String action, String message) {
        Log.i(TAG, module + "." + action + ": " + message);
    }

    public static void logError(String module, String action, String message) {
        Log.e(TAG, module + "." + action + ": " + message);
    }

    /** A task's state at a step (the chain's persist/touch/update calls). */
    public static void logTask(com.ss.android.socialbase.paidownloader.model.DownloadInfo info) {
        if (info != null && Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "task " + info.getId() + " status " + info.getStatus() + " " + info.getCurBytes() + "/" + info.totalBytes);
        }
    }

    /** An engine error (also download.monitor.DownloadPersister.reportError). */
    public static void reportError(String module, String action, String message) {
        logError(module, action, message);
    }

    /** An engine error of one task. */
    public static void reportTaskError(int taskId, String module, String action, String message) {
        logError(module, action, "task " + taskId + " " + message);
    }
}
