package app.download2;

import java.util.Comparator;

import app.download.model.NativeDownloadModel;

/**
 * Raw comparator that casts both arguments to NativeDownloadModel. Any sort key other than 1 or 4
 * returns 0 for every pair.
 */
public final class DownloadTimeComparator implements Comparator {
    public final DownloadTaskQueue manager;
    public final int sortKey;

    public DownloadTimeComparator(DownloadTaskQueue manager, int i) {
        this.manager = manager;
        this.sortKey = i;
    }

    // Sorts by start time (key 1) or finish time (key 4), later times first.
    @Override
    public final int compare(Object obj, Object obj2) {
        NativeDownloadModel nativeDownloadModel = (NativeDownloadModel) obj;
        NativeDownloadModel nativeDownloadModel2 = (NativeDownloadModel) obj2;
        int i = -1;
        DownloadTaskQueue manager = this.manager;
        int i2 = this.sortKey;
        if (i2 != 1) {
            if (i2 != 4) {
                return 0;
            }
            long j = nativeDownloadModel.adDownloadModel.downloadFinishDate;
            long j2 = nativeDownloadModel2.adDownloadModel.downloadFinishDate;
            manager.getClass();
            // Uses only the sign of the difference, so no long-to-int truncation occurs. A
            // negative difference (first is earlier) yields 1, which places it after the other
            // model.
            long diff = j - j2;
            if (diff >= 0) {
                if (diff <= 0) {
                    i = 0;
                }
            } else {
                i = 1;
            }
        } else {
            long j3 = nativeDownloadModel.adDownloadModel.downloadStartDate;
            long j4 = nativeDownloadModel2.adDownloadModel.downloadStartDate;
            manager.getClass();
            long diff = j3 - j4;
            if (diff >= 0) {
                if (diff <= 0) {
                    i = 0;
                }
            } else {
                i = 1;
            }
        }
        return i;
    }
}
