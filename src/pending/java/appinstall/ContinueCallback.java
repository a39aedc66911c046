/*
 * Adapts a StepCallback to InstallCallback: onComplete just calls proceed on the wrapped callback,
 * so install code can resume the step chain.
 */
package appinstall;

import callback.InstallCallback;

import step.StepCallback;

public final class ContinueCallback implements InstallCallback {
    public final StepCallback callback;

    public ContinueCallback(StepCallback stepCallback) {
        this.callback = stepCallback;
    }

    @Override
    public final void onComplete() {
        this.callback.proceed();
    }
}
