package download.chain;

import com.ss.android.socialbase.paidownloader.constants.RunStatus;
import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;

/**
 * Last step: the bytes held without a gap from those counted reach the whole length, so the run is
 * complete; otherwise it fails (a later run goes on from the bytes counted).
 */
public final class ResumeStep extends AbstractTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        if (shouldStop()) {
            return;
        }
        long total = downloadSettings.totalBytes;
        long reached = taskState.chunkStore.contiguousEnd(downloadSettings.startOffset + downloadSettings.getCurBytes());
        if (total <= 0 || reached < total) {
            throw new BaseException(1006, "the file is incomplete: " + reached + " of " + total + " bytes");
        }
        downloadSettings.setCurBytes(total);
        taskState.status = RunStatus.RUN_STATUS_COMPLETED;
        chain.runNext();
    }
}
