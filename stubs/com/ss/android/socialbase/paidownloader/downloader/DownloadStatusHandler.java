// Stand-in for the downloader library's (not served) status handler of one run (engine.DownloadTask
// in the tree): it writes each state change into the record and the store and tells the task's
// listener.
package com.ss.android.socialbase.paidownloader.downloader;

import com.ss.android.socialbase.paidownloader.depend.IDownloadListener;
import com.ss.android.socialbase.paidownloader.exception.BaseException;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.model.DownloadRequest;

import java.io.File;

public final class DownloadStatusHandler {
    public final DownloadRequest request;
    public final DownloadInfo info;
    public final IDownloadListener listener;
    public final DownloadCache dao = DownloadCache.getInstance();

    public DownloadStatusHandler(DownloadRequest request, IDownloadListener listener) {
        this.request = request;
        this.info = request.info;
        this.listener = listener;
    }

    /** The run starts. */
    public void execute() {
        info.setStatus(DownloadInfo.STATUS_RUNNING);
        dao.save(info);
        if (listener != null) {
            listener.onStart(info);
        }
    }

    public void onProgress() {
        if (listener != null) {
            listener.onProgress(info);
        }
    }

    /** The run ended in this status (-3 done, -4 canceled, -7 intercepted). */
    public void notifyListener(int status, BaseException error) {
        info.setStatus(status);
        dao.update(info);
        if (listener == null) {
            return;
        }
        if (status == DownloadInfo.STATUS_SUCCEEDED) {
            listener.onSuccessed(info);
        } else if (status == DownloadInfo.STATUS_CANCELED || status == DownloadInfo.STATUS_INTERCEPTED) {
            listener.onCanceled(info);
        } else if (status == DownloadInfo.STATUS_FAILED) {
            listener.onFailed(info, error);
        }
    }

    public void handleError(BaseException error) {
        info.setStatus(DownloadInfo.STATUS_FAILED);
        dao.update(info);
        if (listener != null) {
            listener.onFailed(info, error);
        }
    }

    public void pause() {
        info.setStatus(DownloadInfo.STATUS_PAUSED);
        dao.update(info);
        if (listener != null) {
            listener.onPause(info);
        }
    }

    /** The temp file becomes the target file. */
    public void prepareFile() throws BaseException {
        File temp = info.getTempFile();
        File target = info.getTargetFile();
        if (!temp.exists()) {
            if (target.exists()) {
                return;
            }
            throw new BaseException(1005, "no temp file for " + target);
        }
        if (target.exists() && !target.delete()) {
            throw new BaseException(1038, "can't replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new BaseException(1038, "can't rename " + temp + " to " + target);
        }
    }
}
