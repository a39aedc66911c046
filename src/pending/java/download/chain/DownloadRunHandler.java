package download.chain;

import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.SparseArray;
import com.ss.android.socialbase.paidownloader.g.a_2;
import com.ss.android.socialbase.paidownloader.impls.m_2;
import com.ss.android.socialbase.paidownloader.k.c;
import download.task.AbstractTaskStep;
import download.task.StepChain;
import engine.AppContext;
import engine.DownloadDao;
import engine.DownloadTask;
import storage.FileRef;
import persistence.DownloadPersister;
import utils.DownloadUtils;
import utils.NetworkUtils;

/**
 * Runs the remaining steps. finish then always stamps the end time, applies the config and reports
 * the outcome according to taskState.status.
 */
public final class DownloadRunHandler extends AbstractTaskStep {

    @Override
    public final void proceed(StepChain stepChain) throws a_2 {
        DownloadPersister.update(this.downloadSettings);
        if (shouldStop()) {
            return;
        }
        stepChain.running = true;

        a_2 baseException = null;
        try {
            this.eventSettings.execute();
            stepChain.runNext();
        } catch (a_2 e) {
            e.printStackTrace();
            baseException = e;
        } catch (Throwable t) {
            t.printStackTrace();
            baseException = new a_2(1000, t);
        } finally {
            // This runs even when runNext threw. Errors raised while reporting go to handleError
            // instead of propagating, and running is cleared at the end.
            finish(baseException);
        }
    }

    public final void finish(a_2 baseException) {
        DownloadPersister.update(this.downloadSettings);
        try {
            this.taskState.config.m.k = System.currentTimeMillis();
            AppContext.apply(this.taskState.config, false);
            dispatchStatus(baseException);
        } catch (a_2 e) {
            this.eventSettings.handleError(e);
        } catch (Throwable th2) {
            this.eventSettings.handleError(new a_2(1046, th2));
        }
        this.taskState.running = false;
    }

    public final void dispatchStatus(a_2 baseException) throws a_2 {
        // Listener codes: -4 for canceled, -3 for completed and both end states, -7 for intercept.
        switch (this.taskState.status) {

            case RUN_STATUS_CANCELED:
                this.eventSettings.notifyListener(-4, null);
                return;
            case RUN_STATUS_COMPLETED:
                DownloadTask downloadTask = this.eventSettings;
                DownloadDao downloadDao = downloadTask.dao;
                c downloadInfo = downloadTask.info;
                // A prepareFile failure is reported and skips the rest of this block, but
                // m_2.c().b() still runs after it.
                completed:
                {
                    try {
                        DownloadPersister.update(downloadInfo);
                        try {
                            downloadTask.prepareFile();
                        } catch (a_2 e) {
                            downloadTask.handleError(e);
                            break completed;
                        }
                        if (downloadInfo != null) {
                            downloadInfo.m0 = false;
                            downloadInfo.U = false;
                            // An existing positive Y is kept. It is only stamped when zero or
                            // negative.
                            if (downloadInfo.Y <= 0) {
                                downloadInfo.Y = System.currentTimeMillis();
                            }
                            downloadTask.notifyListener(-3, null);
                            long length = downloadInfo.i0;
                            downloadDao.updateLength(downloadInfo.a0(), length);
                            downloadDao.commit(downloadInfo.a0());

                        } else {
                            downloadTask.handleError(new a_2(1087, "onSaveTempFileSuccess DownloadInfo is null"));
                        }
                    } catch (Throwable th) {
                        downloadTask.handleError(new a_2(1008,
                                NetworkUtils.describeError("onCompleted", th)));

                    }
                }
                m_2.c().b();
                return;
            case RUN_STATUS_END_FOR_FILE_EXIST:
                DownloadTask fileExistTask = this.eventSettings;
                String savePath = this.taskState.savePath;
                String fileName = this.taskState.fileName;
                c fileExistInfo = fileExistTask.info;
                DownloadPersister.update(fileExistInfo);
                SparseArray<Boolean> sparseArray = DownloadUtils.sceneFlags;
                // The copy is skipped when info is null, either name or path is empty, or the
                // existing file already has the target name. Both source and target sit in
                // directory e_3.
                boolean skipCopy = fileExistInfo == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(savePath) || fileName.equals(fileExistInfo.b);
                if (!skipCopy) {
                    FileRef existingFile = new FileRef(fileExistInfo.e_3, fileName, true);
                    FileRef targetFile = new FileRef(fileExistInfo.e_3, fileExistInfo.b, true);
                    DownloadPersister.update(fileExistInfo);
                    // An existing read-only target fails with 1001 rather than being overwritten.
                    if (targetFile.exists() && !targetFile.canWrite()) {
                        throw new a_2(1001, "targetPath file exists but read-only");
                    } else if (!DownloadUtils.copyFile(existingFile, targetFile)) {
                        throw new a_2(1001, String.format("Can't copy the exist file(%s/%s) to the target file(%s/%s)", fileExistInfo.e_3, fileName, fileExistInfo.e_3, fileExistInfo.b));
                    }

                }
                fileExistTask.prepareFile();
                fileExistInfo.U = true;
                fileExistTask.notifyListener(-3, null);
                fileExistTask.dao.update(fileExistInfo);
                return;
            case RUN_STATUS_END_RIGHT_NOW:
                DownloadTask endTask = this.eventSettings;
                c endInfo = endTask.info;
                // Unlike the completed case, a null info throws here. finish catches the exception
                // and hands it to handleError.
                if (endInfo == null) {
                    throw new a_2(1087, "onCompleteForFileExist DownloadInfo is null");
                }
                endTask.prepareFile();

                DownloadPersister.update(endInfo);
                endInfo.U = true;
                endTask.notifyListener(-3, null);

                DownloadDao endDao = endTask.dao;
                final long length = endInfo.i0;
                endDao.updateLength(endInfo.a0(), length);
                endDao.update(endInfo);
                endDao.commit(endInfo.a0());

                return;
            case RUN_STATUS_INTERCEPT:
                DownloadTask interceptTask = this.eventSettings;
                c interceptInfo = interceptTask.info;
                interceptInfo.Z(-7);
                try {
                    interceptTask.dao.markInterrupted(interceptInfo.a0());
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
            default:
                // An exception carried over from the run is reported as is. Without one, code 1092
                // names the unexpected status.
                if (baseException == null) {
                    baseException = new a_2(1092, "Unknown runStatus:" + this.taskState.status);
                }
                this.eventSettings.handleError(baseException);
                return;
        }
    }
}
