// Stand-in for the downloader library's (not served) download service: the service runs on its
// own handler, which whoever starts it gives here, and sets itself as AppContext.downloadService;
// DownloadSdk sends that handler message 1 four seconds after start. Nothing in the tree starts
// the service, so AppContext.downloadService stays null and the message is not sent.
package com.ss.android.socialbase.paidownloader.impls;

import android.os.Handler;

public final class DownloadServiceImpl {
    public final Handler handler;

    public DownloadServiceImpl(Handler handler) {
        this.handler = handler;
    }
}
