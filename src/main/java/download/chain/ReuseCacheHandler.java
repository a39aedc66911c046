/*
 * Tries to reuse a stored record for this download id. proceed looks the id up and repeats the
 * lookup when it misses. It then either copies the stored values into the current settings or
 * resets them, saves the settings when needed, and continues the chain unless shouldStop says
 * otherwise. bind drops the step from the chain when info.bypassSteps is set.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import android.text.TextUtils;
import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;
import persist.DownloadPersister;
import settings.ConfigCenter;
import com.ss.android.socialbase.paidownloader.utils.DownloadUtils;
import servicedefault.DefaultServiceLoader;
import servicedefault.DownloadMonitor;

import java.util.HashSet;

public final class ReuseCacheHandler extends AbstractTaskStep {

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
        int downloadId = this.downloadSettings.getId();
        boolean needMonitor = this.request.isMonitorEnabled();
        DownloadInfo query = this.request.query(downloadId);
        // Not cached: fall back to the database, subject to the scene check when monitoring is on.
        if (query == null && needMonitor) {
            // The skip list comes from the global config array skip_db_init_monitor_scene_list.
            // shouldQueryDatabase weighs it and the two scene sets against the record's scene and
            // busId.
            HashSet skipScenes = DownloadUtils.toSet(ConfigCenter.global().getArray("skip_db_init_monitor_scene_list"));
            HashSet primaryScenes = DownloadUtils.primarySceneSet();
            HashSet secondaryScenes = DownloadUtils.secondarySceneSet();
            DownloadInfo current = this.downloadSettings;
            if (DownloadUtils.shouldQueryDatabase(skipScenes, primaryScenes, secondaryScenes, current.scene, current.busId)) {
                query = this.request.query(downloadId);
            }
        } else if (query == null) {
            query = this.request.query(downloadId);
        }

        DownloadPersister.logTask(this.downloadSettings);
        // Only the two otherInstance assignments below can clear this; every reset path saves.
        boolean saveRequired = true;
        if (query != null) {
            // Reuse needs a nonzero status, invalidated unset, and equal startOffset and endOffset on
            // both records. Any mismatch resets the current settings with reset().
            if (query.getStatus() != 0 && !query.invalidated && this.downloadSettings.startOffset == query.startOffset && this.downloadSettings.endOffset == query.endOffset) {
                this.downloadSettings.copyFrom(query, true);
                // Gated by enable_replace_external_path being above 0. It fills only an empty
                // externalPath and never overwrites one.
                if (this.ioSettings.getInt("enable_replace_external_path", 0) > 0 && TextUtils.isEmpty(this.downloadSettings.externalPath) && !TextUtils.isEmpty(query.externalPath)) {
                    this.downloadSettings.externalPath = query.externalPath;
                }
                // False when the lookup returned the very object held in downloadSettings; in that
                // case saving is skipped.
                boolean otherInstance = query != this.downloadSettings;
                // Same savePath and the file downloaded: the chain context takes the earlier file name and path,
                // and the settings are saved only when the cached record is a different object.
                if (this.downloadSettings.savePath.equals(query.savePath) && query.isDownloaded()) {
                    ChainContext chainContext = this.taskState;
                    chainContext.fileName = query.name;
                    chainContext.savePath = query.savePath;
                    saveRequired = otherInstance;
                } else {
                    // Otherwise the monitor is started. A nonzero id drops the stored entry and
                    // saves the settings afresh, while id 0 saves only when the stored record is a
                    // different object.
                    DefaultServiceLoader.getService(DownloadMonitor.class).start();
                    if (downloadId != 0) {
                        this.request.remove(downloadId);
                    } else {
                        saveRequired = otherInstance;
                    }
                }
            } else {
                this.downloadSettings.reset();
                DownloadPersister.logTask(this.downloadSettings);
            }
        } else {
            this.downloadSettings.reset();
            DownloadPersister.logTask(this.downloadSettings);
            saveRequired = true;
        }

        if (saveRequired) {
            this.request.save(this.downloadSettings);
        }
        DownloadPersister.logTask(this.downloadSettings);
        // The stop check comes after the save, so the record is written even when the chain halts
        // here.
        if (shouldStop()) {
            return;
        }
        stepChain.runNext();
    }
}
