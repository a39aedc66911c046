package app.download2;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClickIdResolver {
    public static ContentResolver resolver;

    public volatile boolean initialized = false;

    public static Uri buildClickUri(String backupAppName) {
        return new Uri.Builder().scheme("content").authority(backupAppName).appendPath("download_click_id").build();
    }

    /**
     * initialized is a per-instance field that starts false, so every construction assigns the
     * shared static resolver.
     */
    public ClickIdResolver() {
        if (!initialized) {
            resolver = DownloadGlobals.getAppContext().getContentResolver();
            initialized = true;
        }
    }

    public static String joinIds(ClickIdResolver configManager, ArrayList resultListener) {
        configManager.getClass();
        StringBuilder sb = new StringBuilder();
        if (resultListener.size() > 0) {
            Iterator it = resultListener.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
                sb.append(",");
            }
        }
        // Each id is followed by a comma and the last comma is cut off, so [a, b] gives "a,b"; an
        // empty list leaves the builder empty and returns null.
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : null;
    }

    public static final class InstanceHolder {
        public static final ClickIdResolver instance = new ClickIdResolver();
    }
}
