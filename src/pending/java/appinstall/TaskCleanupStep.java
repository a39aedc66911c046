/*
 * First step in StepChain. When both the task and its model info from ModelStore exist, it passes
 * the model's taskData to the task's qp method. It calls proceed in every case, so a missing task
 * or model never stalls the chain.
 */
package appinstall;

import com.ss.android.socialbase.downloader.l.qp;

import info.DownloadModelInfo;

import step.InstallStep;
import step.StepCallback;

import store.model.ModelStore;

public final class TaskCleanupStep implements InstallStep {
    @Override
    public final void handle(qp qpVar, StepCallback stepCallback) {
        if (qpVar != null) {
            DownloadModelInfo modelInfo = ModelStore.INSTANCE.getModelInfo(qpVar);
            if (modelInfo != null) {
                qpVar.qp(modelInfo.taskData);
            }
        }
        stepCallback.proceed();
    }
}
