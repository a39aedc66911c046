/*
 * Tells every DownloadTaskListener of the task that the app was installed.
 */
package app.download2;

import download.api.DownloadTaskListener;

/**
 * 通知下载任务的所有 DownloadTaskListener 应用已安装。
 */
public final class InstallListenerNotifier implements Runnable {

    public final DownloadTask handler;

    public InstallListenerNotifier(DownloadTask handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        DownloadTask handler = this.handler;
        // markInstalled is called once per listener, right before that listener's onInstalled.
        // With no listeners, neither method is called.
        for (DownloadTaskListener listener : handler.listeners()) {
            handler.markInstalled();
            listener.onInstalled();
        }
    }
}
