package download.chain;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;

/** Ends the run here when the task was paused or canceled meanwhile. */
public final class StatusStep extends AbstractTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        if (shouldStop()) {
            return;
        }
        chain.runNext();
    }
}
