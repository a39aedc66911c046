package download.chain;

import java.util.ArrayList;
import java.util.List;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

/**
 * The byte ranges of one run that arrived whole ([start, end) each).
 */
public final class ChunkStore {
    public final DownloadInfo info;
    private final List<long[]> ranges = new ArrayList<>();

    public ChunkStore(DownloadInfo info) {
        this.info = info;
    }

    public synchronized void add(long start, long end) {
        ranges.add(new long[]{start, end});
    }

    /** The end of the bytes held without a gap from the given offset. */
    public synchronized long contiguousEnd(long from) {
        long end = from;
        boolean grown = true;
        while (grown) {
            grown = false;
            for (long[] range : ranges) {
                if (range[0] <= end && range[1] > end) {
                    end = range[1];
                    grown = true;
                }
            }
        }
        return end;
    }
}
