package download.chain;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import app.rennodor.PcdnDownloadTask;
import download.task.StepChain;

/**
 * The single-connection download: from the bytes reached to the end, on the task's URL. A task
 * with the multi-source setting and source lists leaves the bytes to the next step
 * (app.rennodor.PcdnDownloadTask, which binds on the same terms).
 */
public final class DownloadStep extends BaseTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        boolean multiSource = ioSettings.getSettings("pcdn_config") != null && PcdnDownloadTask.hasSources(downloadInfo);
        if (!multiSource) {
            long from = downloadInfo.startOffset + downloadInfo.getCurBytes();
            fetchChunk(downloadInfo.url, buildUrlList(from, downloadInfo.endOffset, false), from);
            if (isCancelled()) {
                return;
            }
        }
        chain.runNext();
    }
}
