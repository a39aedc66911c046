/*
 * Runs its install steps in list order, TaskCleanupStep then AppLinkInstaller. Each step gets a
 * NextStepCallback that starts the next one, and after the last step the caller's callback
 * proceeds.
 */
package appinstall;

import com.ss.android.socialbase.downloader.l.qp;

import java.util.ArrayList;

import step.InstallStep;
import step.StepCallback;

public final class StepChain implements InstallStep {
    public static volatile StepChain instance;
    public final ArrayList steps;

    public StepChain() {
        ArrayList arrayList = new ArrayList();
        this.steps = arrayList;
        arrayList.add(new TaskCleanupStep());
        arrayList.add(new AppLinkInstaller());
    }

    /**
     * A null task or an empty list skips every step and proceeds at once.
     */
    @Override
    public final void handle(qp qpVar, StepCallback stepCallback) {
        if (qpVar != null) {
            ArrayList arrayList = this.steps;
            if (arrayList.size() != 0) {
                runStep(qpVar, 0, stepCallback);
                return;
            }
        }
        stepCallback.proceed();
    }

    public final void runStep(qp qpVar, int i, StepCallback stepCallback) {
        ArrayList arrayList = this.steps;
        // Example: with two steps, index 2 equals the size and ends the chain; a negative index
        // also ends it instead of throwing.
        if (i == arrayList.size() || i < 0) {
            stepCallback.proceed();
        } else {
            ((InstallStep) arrayList.get(i)).handle(qpVar, new NextStepCallback(i, this, stepCallback, qpVar));
        }
    }
}
