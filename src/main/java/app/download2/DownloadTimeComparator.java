/*
 * Compares two NativeDownloadModel values by the timestamp chosen with sortKey, so models can be
 * ordered newest first; any key other than 1 or 4 makes every pair compare equal.
 */
package app.download2;

import java.util.Comparator;

import app.download.model.NativeDownloadModel;

public final class DownloadTimeComparator implements Comparator {
    public final DownloadTaskQueue manager;
    public final int sortKey;

    public DownloadTimeComparator(DownloadTaskQueue manager, int sortKey) {
        this.manager = manager;
        this.sortKey = sortKey;
    }

    // Sorts by start time (key 1) or finish time (key 4), later times first.
    @Override
    public final int compare(Object first, Object second) {
        // Elements that are not NativeDownloadModel throw ClassCastException.
        NativeDownloadModel firstModel = (NativeDownloadModel) first;
        NativeDownloadModel secondModel = (NativeDownloadModel) second;
        // -1 puts the first model ahead, and it stays when the first time is the later one.
        int result = -1;
        DownloadTaskQueue manager = this.manager;
        int sortKey = this.sortKey;
        if (sortKey != 1) {
            if (sortKey != 4) {
                // Other keys return 0, so a stable sort keeps the existing order.
                return 0;
            }
            long firstFinish = firstModel.adDownloadModel.downloadFinishDate;
            long secondFinish = secondModel.adDownloadModel.downloadFinishDate;
            manager.getClass();
            long diff = firstFinish - secondFinish;
            if (diff >= 0) {
                if (diff <= 0) {
                    result = 0;
                }
            } else {
                result = 1;
            }
        } else {
            long firstStart = firstModel.adDownloadModel.downloadStartDate;
            long secondStart = secondModel.adDownloadModel.downloadStartDate;
            manager.getClass();
            // Example: starts 200 and 100 give diff 100 and result -1, so the first sorts ahead;
            // equal starts give 0, and 100 against 200 gives 1.
            long diff = firstStart - secondStart;
            if (diff >= 0) {
                if (diff <= 0) {
                    result = 0;
                }
            } else {
                result = 1;
            }
        }
        return result;
    }
}
