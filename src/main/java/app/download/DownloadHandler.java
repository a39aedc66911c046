package app.download;

import download.api.DownloadEntry;
import download.api.DownloadTaskListener;

/** Binds an ad's download model on the binder with one of the listeners an earlier handler had. */
public final class DownloadHandler implements Runnable {
    public final DownloadSdk sdk;
    public final int callbackId;
    public final DownloadTaskListener listener;
    public final DownloadEntry model;

    public DownloadHandler(DownloadSdk sdk, int callbackId, DownloadTaskListener listener, DownloadEntry model) {
        this.sdk = sdk;
        this.callbackId = callbackId;
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void run() {
        DownloadBinder.getInstance().bind(app.download2.DownloadGlobals.getAppContext(), callbackId, listener, model);
    }
}
