package events;

import java.io.File;

/** The newest modification time under a folder (the files an app keeps in its data folder). */
public final class FileTimestampTracker {
    private static final int MAX_DEPTH = 3;

    /**
     * The newest of newest and the modification times of file and, down to three levels, of the
     * files under it.
     */
    public static long getTimestamp(int depth, long newest, File file) {
        if (file == null || !file.exists()) {
            return newest;
        }
        newest = Math.max(newest, file.lastModified());
        if (file.isDirectory() && depth < MAX_DEPTH) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    newest = getTimestamp(depth + 1, newest, child);
                }
            }
        }
        return newest;
    }
}
