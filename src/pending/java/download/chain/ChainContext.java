package download.chain;

import com.ss.android.socialbase.paidownloader.c.j_2;
import com.ss.android.socialbase.paidownloader.k.a_2;
import com.ss.android.socialbase.paidownloader.k.c;
import engine.ChunkStore;
import engine.DownloadDao;
import engine.DownloadTask;
import engine.OutputWriter;
import settings.ConfigCenter;

public final class ChainContext {
    public DownloadDao dao;
    public c info;
    public String savePath;
    public String fileName;
    /**
     * dispatchStatus switches on this status. A value it has no case for, such as this initial
     * one, is reported as error 1092.
     */
    public j_2 status = j_2.RUN_STATUS_NONE;

    public ChunkStore chunkStore;
    public a_2 config;
    public OutputWriter outputWriter;
    public boolean paused;
    /**
     * DownloadRunHandler.finish clears this flag. It is volatile so that other threads see the
     * write.
     */
    public volatile boolean running = true;

    public boolean ready = true;
    public ConfigCenter listener;
    public boolean enabled = false;
    public DownloadTask task;
}
