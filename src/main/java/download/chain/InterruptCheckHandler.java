package download.chain;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import com.ss.android.socialbase.paidownloader.exception.BaseException;
import com.ss.android.socialbase.paidownloader.exception.DownloadNetworkLimitException;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;
import persist.DownloadPersister;
import state.DownloadState;

/**
 * Chain step that stops the download when a refresh of DownloadState reports state 2. It is left
 * out of the chain entirely when info.bypassSteps is set.
 */
public final class InterruptCheckHandler extends AbstractTaskStep {

    @Override
    public final TaskStep bind(ChainContext taskState) {
        if (taskState.info.bypassSteps) {
            return null;
        }
        super.bind(taskState);
        return this;
    }

    @Override
    public final void proceed(StepChain stepChain) throws BaseException {
        DownloadPersister.logTask(this.downloadSettings);
        checkInterrupt(this.downloadSettings);
        stepChain.runNext();
    }

    public static void checkInterrupt(DownloadInfo info) throws DownloadNetworkLimitException {
        if (info.bypassSteps) {
            return;
        }

        // State 1 skips both checks; state 2 after a refresh aborts the step.
        if (DownloadState.current == 1) {
            return;
        }
        // The two checks refresh independently and throw different exception types, so a caller
        // can tell which condition stopped the step.
        if (info.onlyWifi) {
            DownloadState.refresh();
            if (DownloadState.current == 2) {
                throw new DownloadNetworkLimitException.OnlyWifi();
            }
        }

        // The second check needs both V0 and s() to be true.
        if (info.pauseReserveOnWifi && info.waitingForWifi) {
            DownloadState.refresh();
            if (DownloadState.current == 2) {
                throw new DownloadNetworkLimitException.PauseReserveWifi();
            }
        }
    }
}
