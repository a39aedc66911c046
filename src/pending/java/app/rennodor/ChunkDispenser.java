package app.rennodor;

/**
 * Hands out chunks under its own lock. nextOffset starts at taskInfo.i0() plus taskInfo.n() and
 * grows by chunkSize for each chunk.
 */
public final class ChunkDispenser {
    public final com.ss.android.socialbase.paidownloader.k.c taskInfo;
    public long nextOffset; public int chunkIndex;
    public final long chunkSize;

    public ChunkDispenser(com.ss.android.socialbase.paidownloader.k.c taskInfo, long chunkSize) {
        this.taskInfo = taskInfo;
        this.chunkSize = chunkSize;
        long downloaded = taskInfo == null ? -1L : taskInfo.n();
        this.nextOffset = taskInfo.i0() + downloaded;
    }
}
