/*
 * Stamps the preparation start, then makes sure the save folder exists, creating missing parents;
 * a folder that is absent and can't be made fails the run with error 1030 before the next step.
 */
package download.chain;

import java.io.File;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;

/** Makes the folder the file goes to. */
public final class PrepareStep extends AbstractTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        taskState.config.timingStats.beforeOnPrepareTime = System.currentTimeMillis();
        File folder = new File(downloadSettings.savePath);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new BaseException(1030, "can't create the folder " + folder);
        }
        chain.runNext();
    }
}
