package app.rennodor;

/**
 * Hands out chunks under its own lock. nextOffset starts at taskInfo.startOffset plus taskInfo.getCurBytes() and
 * grows by chunkSize for each chunk.
 */
public final class ChunkDispenser {
    public final com.ss.android.socialbase.paidownloader.model.DownloadInfo taskInfo;
    public long nextOffset; public int chunkIndex;
    public final long chunkSize;

    public ChunkDispenser(com.ss.android.socialbase.paidownloader.model.DownloadInfo taskInfo, long chunkSize) {
        this.taskInfo = taskInfo;
        this.chunkSize = chunkSize;
        long downloaded = taskInfo == null ? -1L : taskInfo.getCurBytes();
        this.nextOffset = taskInfo.startOffset + downloaded;
    }
}
