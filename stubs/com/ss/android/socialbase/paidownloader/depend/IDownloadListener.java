// Stand-in for the downloader library's (com.ss.android.socialbase.paidownloader, not served)
// listener of one download task (callback.TaskListener in the tree): its states as they change.
package com.ss.android.socialbase.paidownloader.depend;

import com.ss.android.socialbase.paidownloader.exception.BaseException;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

public interface IDownloadListener {
    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onPause(DownloadInfo info);

    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onCanceled(DownloadInfo info);
}
