package download.chain;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.StepChain;

/**
 * The single-connection download: from the bytes reached to the end, on the task's URL. A task
 * with the multi-source setting leaves the bytes to the next step (app.rennodor.PcdnDownloadTask).
 */
public final class DownloadStep extends BaseTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        if (ioSettings.getSettings("pcdn_config") == null) {
            long from = downloadInfo.startOffset + downloadInfo.getCurBytes();
            fetchChunk(downloadInfo.url, buildUrlList(from, downloadInfo.endOffset, false), from);
            if (isCancelled()) {
                return;
            }
        }
        chain.runNext();
    }
}
