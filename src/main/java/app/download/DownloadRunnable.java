package app.download;

import download.api.DownloadEntry;

/**
 * Binds an ad's download model on the binder with no listener (a booked app after its booking, or
 * a task after a cold start that no screen has bound yet), so its actions can run.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadSdk sdk;
    public final DownloadEntry model;

    public DownloadRunnable(DownloadSdk sdk, DownloadEntry model) {
        this.sdk = sdk;
        this.model = model;
    }

    @Override
    public void run() {
        DownloadBinder.getInstance().bind(app.download2.DownloadGlobals.getAppContext(), model.hashCode(), null, model);
    }
}
