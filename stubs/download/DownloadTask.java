// Stand-in for the video engine's downloader (TTVideoEngine's Downloader, renamed download.* in the app's
// VOD code), which no registry serves: only the members the VOD layer calls. It keeps its tasks in
// memory; nothing is downloaded here.
package download;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A URL download under a key; tasks of the same key are the same task. */
public class DownloadTask extends DownloadTaskBase {
    public String key;
    public String cacheKey;
    public ArrayList<String> urls = new ArrayList<>();
    public final List<String> keys = new ArrayList<>();
    public boolean started;

    public static DownloadTask create() {
        return new DownloadTask();
    }

    public void start() {
        started = true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadTask && Objects.equals(key, ((DownloadTask) o).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
