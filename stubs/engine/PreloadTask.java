// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package engine;

/** A URL to preload size bytes of, under a cache key. */
public class PreloadTask {
    public final String key;
    public final String videoId;
    public final long size;
    public final String[] urls;

    public PreloadTask(String key, String videoId, long size, String[] urls) {
        this.key = key;
        this.videoId = videoId;
        this.size = size;
        this.urls = urls;
    }
}
