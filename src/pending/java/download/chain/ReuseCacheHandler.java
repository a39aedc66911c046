package download.chain;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import com.ss.android.socialbase.paidownloader.g.a_2;
import com.ss.android.socialbase.paidownloader.impls.b_2;
import com.ss.android.socialbase.paidownloader.k.c;
import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;
import persistence.DownloadPersister;
import settings.ConfigCenter;
import utils.DownloadUtils;
import engine.AppContext;
import services.DownloadMonitor;
import services.ServiceLocator;

import java.util.HashSet;

/**
 * Reuses an earlier record with the same download id and copies its progress into the current
 * settings. The current settings are saved unless the reused record is already the stored one.
 */
public final class ReuseCacheHandler extends AbstractTaskStep {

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
        int downloadId = this.downloadSettings.a0();
        boolean needMonitor = this.request.isMonitorEnabled();
        c query = this.request.query(downloadId);
        // Not cached: fall back to the database, subject to the scene check when monitoring is on.
        if (query == null && needMonitor) {
            SparseArray<Boolean> sparseArray = DownloadUtils.sceneFlags;
            HashSet skipScenes = DownloadUtils.toSet(ConfigCenter.global.getArray("skip_db_init_monitor_scene_list"));
            HashSet primaryScenes = DownloadUtils.primarySceneSet();
            HashSet secondaryScenes = DownloadUtils.secondarySceneSet();
            c current = this.downloadSettings;
            if (DownloadUtils.shouldQueryDatabase(skipScenes, primaryScenes, secondaryScenes, current.u, current.P)) {
                c queryDownloadById = ((b_2) this.request).b.a(downloadId);
                query = queryDownloadById;
            }
        } else if (query == null) {
            c queryDownloadById2 = ((b_2) this.request).b.a(downloadId);
            query = queryDownloadById2;
        }

        DownloadPersister.update(this.downloadSettings);
        boolean saveRequired = true;
        if (query != null) {
            // Reuse needs a nonzero l0(), o unset, and equal i0() and j0() on both records. Any
            // mismatch resets the current settings with R().
            if (query.l0() != 0 && !query.o && this.downloadSettings.i0() == query.i0() && this.downloadSettings.j0() == query.j0()) {
                this.downloadSettings.k(query, true);
                if (this.ioSettings.getInt("enable_replace_external_path", 0) > 0 && TextUtils.isEmpty(this.downloadSettings.C) && !TextUtils.isEmpty(query.C)) {
                    this.downloadSettings.C = query.C;
                }
                // If the lookup returned this very object, saving it again is unnecessary.
                boolean otherInstance = query != this.downloadSettings;
                // Same e_3 and O() true: the chain context takes the earlier file name and path,
                // and the settings are saved only when the cached record is a different object.
                if (this.downloadSettings.e_3.equals(query.e_3) && query.O()) {
                    ChainContext chainContext = this.taskState;
                    chainContext.fileName = query.b;
                    chainContext.savePath = query.e_3;
                    saveRequired = otherInstance;
                } else {
                    Context context = AppContext.context;
                    ServiceLocator.get(DownloadMonitor.class).start();
                    // The old record is removed and saveRequired stays true, so the current
                    // settings replace it. With id 0 nothing is removed.
                    if (downloadId != 0) {
                        this.request.remove(downloadId);
                    } else {
                        saveRequired = otherInstance;
                    }
                }
            } else {
                this.downloadSettings.R();
                DownloadPersister.update(this.downloadSettings);
            }
        } else {
            this.downloadSettings.R();
            DownloadPersister.update(this.downloadSettings);
            saveRequired = true;
        }

        if (saveRequired) {
            this.request.save(this.downloadSettings);
        }
        DownloadPersister.update(this.downloadSettings);
        // The next step is skipped when shouldStop() holds after saving.
        if (shouldStop()) {
            return;
        }
        stepChain.runNext();
    }
}
