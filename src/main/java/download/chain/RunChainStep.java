package download.chain;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;

/** Runs another chain (the download's own steps) as one step, then goes on. */
public final class RunChainStep extends AbstractTaskStep {
    public final StepChain inner;

    public RunChainStep(StepChain inner) {
        this.inner = inner;
    }

    @Override
    public void proceed(StepChain chain) throws BaseException {
        inner.runNext();
        chain.runNext();
    }

    @Override
    public void onCleanup() {
        inner.cancelAll();
    }
}
