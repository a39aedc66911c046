package download.chain;

import com.ss.android.socialbase.paidownloader.g.a_2;
import com.ss.android.socialbase.paidownloader.g.e;
import com.ss.android.socialbase.paidownloader.g.h_2;
import com.ss.android.socialbase.paidownloader.g.i_2;
import com.ss.android.socialbase.paidownloader.k.c;
import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;
import persistence.DownloadPersister;
import state.DownloadState;

/**
 * Chain step that stops the download when a refresh of DownloadState reports state 2. It is left
 * out of the chain entirely when info.b1 is set.
 */
public final class InterruptCheckHandler extends AbstractTaskStep {

    @Override
    public final TaskStep bind(ChainContext taskState) {
        if (taskState.info.b1) {
            return null;
        }
        super.bind(taskState);
        return this;
    }

    @Override
    public final void proceed(StepChain stepChain) throws a_2 {
        DownloadPersister.update(this.downloadSettings);
        checkInterrupt(this.downloadSettings);
        stepChain.runNext();
    }

    public static void checkInterrupt(c info) throws i_2 {
        if (info.b1) {
            return;
        }

        // State 1 skips both checks; state 2 after a refresh aborts the step.
        if (DownloadState.current == 1) {
            return;
        }
        // The two checks refresh independently and throw different exception types, so a caller
        // can tell which condition stopped the step.
        if (info.g_3) {
            DownloadState.refresh();
            if (DownloadState.current == 2) {
                throw new e();
            }
        }

        // The second check needs both V0 and s() to be true.
        if (info.V0 && info.s()) {
            DownloadState.refresh();
            if (DownloadState.current == 2) {
                throw new h_2();
            }
        }
    }
}
