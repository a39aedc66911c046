package callback;

/** Hears a video download's state (5: done, the file at path). */
public interface DownloadListener {
    void downloaderStateChanged(String key, int state, String path);
}
