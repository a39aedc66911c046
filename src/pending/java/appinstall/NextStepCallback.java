/*
 * Links one step to the next: proceed asks the StepChain to run the step at index + 1 with the
 * same task and outer callback, so step 0 finishing starts step 1.
 */
package appinstall;

import com.ss.android.socialbase.downloader.l.qp;

import step.StepCallback;

public final class NextStepCallback implements StepCallback {
    public final StepCallback callback;
    public final StepChain chain;
    public final int index;
    public final qp task;

    public NextStepCallback(int i, StepChain stepChain, StepCallback stepCallback, qp qpVar) {
        this.chain = stepChain;
        this.index = i;
        this.task = qpVar;
        this.callback = stepCallback;
    }

    @Override
    public final void proceed() {
        int i = this.index + 1;
        this.chain.runStep(this.task, i, this.callback);
    }
}
