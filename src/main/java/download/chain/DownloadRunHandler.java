/*
 * Runs the download step and then turns the run's status into listener events and record updates.
 * proceed calls the task's execute and then the rest of the chain, folding any failure into one
 * BaseException; finish passes the status to dispatchStatus. Errors raised while dispatching go to
 * the task's handleError instead of propagating, and finish clears taskState.running last.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;
import com.ss.android.socialbase.paidownloader.downloader.DownloadStatusHandler;
import java.io.File;
import persist.DownloadPersister;
import com.ss.android.socialbase.paidownloader.utils.DownloadUtils;

/**
 * Runs the remaining steps. finish then always stamps the end time, logs the run's timings and reports
 * the outcome according to taskState.status.
 */
public final class DownloadRunHandler extends AbstractTaskStep {

    /**
     * The shouldStop return comes before the try, so in that case finish never runs and
     * taskState.running is left as it was.
     */
    @Override
    public final void proceed(StepChain stepChain) throws BaseException {
        DownloadPersister.logTask(this.downloadSettings);
        if (shouldStop()) {
            return;
        }
        stepChain.running = true;

        // Stays null when the run succeeds, so finish acts on taskState.status alone.
        BaseException baseException = null;
        try {
            this.eventSettings.execute();
            stepChain.runNext();
        } catch (BaseException e) {
            e.printStackTrace();
            baseException = e;
        } catch (Throwable t) {
            t.printStackTrace();
            // Any throwable that is not a BaseException, such as a RuntimeException, is wrapped
            // with code 1000 so finish receives a single type.
            baseException = new BaseException(1000, t);
        } finally {
            finish(baseException);
        }
    }

    /**
     * A BaseException thrown inside the try, for example by dispatchStatus, goes to handleError
     * unchanged. Other throwables are wrapped with code 1046, so failures there don't escape.
     */
    public final void finish(BaseException baseException) {
        DownloadPersister.logTask(this.downloadSettings);
        try {
            this.taskState.config.timingStats.beforeOnFinishTime = System.currentTimeMillis();
            BaseTaskStep.reportStatus(this.taskState.config.timingStats.toDurationJson().toString());
            dispatchStatus(baseException);
        } catch (BaseException e) {
            this.eventSettings.handleError(e);
        } catch (Throwable t) {
            this.eventSettings.handleError(new BaseException(1046, t));
        }
        // Cleared after dispatch even when dispatch failed. The field is volatile, so other
        // threads see that the run has ended.
        this.taskState.running = false;
    }

    /**
     * The exception passed in is read only by the default branch. Every named status acts on the
     * status alone.
     */
    public final void dispatchStatus(BaseException baseException) throws BaseException {
        switch (this.taskState.status) {

            // Cancellation only notifies the listener with -4 and leaves the record untouched.
            case RUN_STATUS_CANCELED:
                this.eventSettings.notifyListener(-4, null);
                return;
            case RUN_STATUS_COMPLETED:
                DownloadStatusHandler downloadTask = this.eventSettings;
                DownloadCache downloadDao = downloadTask.dao;
                DownloadInfo downloadInfo = downloadTask.info;
                // A prepareFile failure is reported and skips the rest of this block, but
                // the engine still hears that the task's run is over.
                completed:
                {
                    try {
                        DownloadPersister.logTask(downloadInfo);
                        try {
                            downloadTask.prepareFile();
                        } catch (BaseException e) {
                            downloadTask.handleError(e);
                            break completed;
                        }
                        // Clears the retry and cache flags. finishTime is set to now only when it
                        // is zero or negative, so an earlier stamp is kept.
                        if (downloadInfo != null) {
                            downloadInfo.pendingRetry = false;
                            downloadInfo.successByCache = false;
                            if (downloadInfo.finishTime <= 0) {
                                downloadInfo.finishTime = System.currentTimeMillis();
                            }
                            // Listeners hear -3 before the length and commit are written. A throw
                            // from either write lands in the catch below as error 1008.
                            downloadTask.notifyListener(-3, null);
                            long length = downloadInfo.totalBytes;
                            downloadDao.updateLength(downloadInfo.getId(), length);
                            downloadDao.commit(downloadInfo.getId());

                        } else {
                            downloadTask.handleError(new BaseException(1087, "onSaveTempFileSuccess DownloadInfo is null"));
                        }
                    } catch (Throwable t) {
                        downloadTask.handleError(new BaseException(1008,
                                DownloadUtils.describeError("onCompleted", t)));

                    }
                }
                Downloader.getInstance().onTaskCompleted(this.downloadSettings.getId());
                return;
            case RUN_STATUS_END_FOR_FILE_EXIST:
                DownloadStatusHandler fileExistTask = this.eventSettings;
                String savePath = this.taskState.savePath;
                String fileName = this.taskState.fileName;
                DownloadInfo fileExistInfo = fileExistTask.info;
                DownloadPersister.logTask(fileExistInfo);
                // The copy is skipped when info is null, either name or path is empty, or the
                // existing file already has the target name. Both source and target sit in
                // directory savePath.
                boolean skipCopy = fileExistInfo == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(savePath) || fileName.equals(fileExistInfo.name);
                if (!skipCopy) {
                    File existingFile = new File(fileExistInfo.savePath, fileName);
                    File targetFile = new File(fileExistInfo.savePath, fileExistInfo.name);
                    DownloadPersister.logTask(fileExistInfo);
                    // A read-only target or a failed copy throws 1001 out of dispatchStatus.
                    // finish routes it to handleError, and no -3 is sent.
                    if (targetFile.exists() && !targetFile.canWrite()) {
                        throw new BaseException(1001, "targetPath file exists but read-only");
                    } else if (!DownloadUtils.copyFile(existingFile, targetFile)) {
                        throw new BaseException(1001, String.format("Can't copy the exist file(%s/%s) to the target file(%s/%s)", fileExistInfo.savePath, fileName, fileExistInfo.savePath, fileExistInfo.name));
                    }

                }
                fileExistTask.prepareFile();
                // A completion served from an existing file sets this flag. The normal completed
                // path clears it.
                fileExistInfo.successByCache = true;
                fileExistTask.notifyListener(-3, null);
                fileExistTask.dao.update(fileExistInfo);
                return;
            // Unlike the file-exist branch, this one rejects a null record first. It then writes
            // the length, the full record and the commit, in that order.
            case RUN_STATUS_END_RIGHT_NOW:
                DownloadStatusHandler endTask = this.eventSettings;
                DownloadInfo endInfo = endTask.info;
                if (endInfo == null) {
                    throw new BaseException(1087, "onCompleteForFileExist DownloadInfo is null");
                }
                endTask.prepareFile();

                DownloadPersister.logTask(endInfo);
                endInfo.successByCache = true;
                endTask.notifyListener(-3, null);

                DownloadCache endDao = endTask.dao;
                final long length = endInfo.totalBytes;
                endDao.updateLength(endInfo.getId(), length);
                endDao.update(endInfo);
                endDao.commit(endInfo.getId());

                return;
            // Status -7 is set on the in-memory record first. A SQLiteException while marking the
            // row is only printed, so the listener still gets -7.
            case RUN_STATUS_INTERCEPT:
                DownloadStatusHandler interceptTask = this.eventSettings;
                DownloadInfo interceptInfo = interceptTask.info;
                interceptInfo.setStatus(-7);
                try {
                    interceptTask.dao.markInterrupted(interceptInfo.getId());
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
                interceptTask.notifyListener(-7, null);
                return;
            case RUN_STATUS_PAUSE:
                this.eventSettings.pause();
                return;
            case RUN_STATUS_WAITING_ASYNC_HANDLER:
                return;
            // Covers RUN_STATUS_NONE and any other status without a case. The run's own exception
            // is forwarded; if there is none, a 1092 error naming the status is built.
            default:
                if (baseException == null) {
                    baseException = new BaseException(1092, "Unknown runStatus:" + this.taskState.status);
                }
                this.eventSettings.handleError(baseException);
                return;
        }
    }
}
