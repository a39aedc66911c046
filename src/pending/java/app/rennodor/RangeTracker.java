package app.rennodor;

import java.util.HashMap;

import core.DownloadDao;
import sink.ByteSink;

/**
 * Only chunk 0 writes through to owner. Other chunks are tallied per index in entries, under this
 * object's lock.
 */
public final class RangeTracker {
    public final ByteSink owner;
    public final HashMap<Integer, ByteCounter> entries = new HashMap<>();
    public final DownloadDao transport;

    public RangeTracker(ByteSink owner, DownloadDao dao, com.ss.android.socialbase.paidownloader.k.c taskInfo) {
        this.owner = owner;
        this.transport = dao;
    }

    public final class ByteCounter {
        public long bytes;
    }
}
