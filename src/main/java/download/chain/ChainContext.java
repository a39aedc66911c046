/*
 * Mutable per-run state that the chain steps share: storage handles, the download record, target
 * path and name, run status and flags. It holds no logic of its own.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.constants.RunStatus;
import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;
import com.ss.android.socialbase.paidownloader.downloader.DownloadStatusHandler;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.model.DownloadRequest;

import settings.ConfigCenter;

public final class ChainContext {
    public DownloadCache dao;
    public DownloadInfo info;
    public String savePath;
    public String fileName;
    /**
     * Starts as RUN_STATUS_NONE. If no step changes it, DownloadRunHandler's dispatchStatus falls
     * to its default branch and reports an error.
     */
    public RunStatus status = RunStatus.RUN_STATUS_NONE;

    public ChunkStore chunkStore;
    public DownloadRequest config;
    public OutputWriter outputWriter;
    public boolean paused;
    public volatile boolean running = true;

    public boolean ready = true;
    public ConfigCenter listener;
    public boolean enabled = false;
    public DownloadStatusHandler task;
}
