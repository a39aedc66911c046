// Stand-in for the downloader library's (not served) process-wide listener told when any task's
// step chain starts and ends (listener.GlobalDownloadListener in the tree).
package com.ss.android.socialbase.paidownloader.depend;

public interface IDownloadGlobalListener {
    void onTaskStart();

    void onTaskEnd();
}
