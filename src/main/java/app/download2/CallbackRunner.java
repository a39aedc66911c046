/*
 * Adapts a DownloadTask.Callback to Runnable so it can be posted or queued, and run() only
 * delegates to execute().
 */
package app.download2;

/** Runs the callback's execute(). */
public final class CallbackRunner implements Runnable {
    public final DownloadTask.Callback callback;

    public CallbackRunner(DownloadTask.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.execute();
    }
}
