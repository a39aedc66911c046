// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package enginecore;

/** How long the current video has been watched (playing time), in ms. */
public class WatchedTracker {
    private long watched;
    private long since = -1;

    public void onPlay(long now) {
        if (since < 0) since = now;
    }

    public void onStop(long now) {
        if (since >= 0) watched += now - since;
        since = -1;
    }

    public long getWatchedDuration() {
        return watched + (since < 0 ? 0 : android.os.SystemClock.uptimeMillis() - since);
    }
}
