/*
 * Shared by the chunk workers, which lock it to add written bytes to entries by chunk index. Chunk
 * 0 goes to the owner step's write instead, and the given cache is kept as transport.
 */
package app.rennodor;

import java.util.HashMap;

import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;

import download.chain.BaseTaskStep;

public final class RangeTracker {
    public final BaseTaskStep owner;
    public final HashMap<Integer, ByteCounter> entries = new HashMap<>();
    public final DownloadCache transport;

    public RangeTracker(BaseTaskStep owner, DownloadCache dao, com.ss.android.socialbase.paidownloader.model.DownloadInfo taskInfo) {
        this.owner = owner;
        this.transport = dao;
    }

    public final class ByteCounter {
        public long bytes;
    }
}
