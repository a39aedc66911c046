// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package engine;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.a_2;

/** A video model to preload size bytes of, at a resolution. */
public class PreloadRequest {
    public final a_2 model;
    public Resolution resolution;
    public final long size;
    public PreloadListener preloadListener;

    public PreloadRequest(a_2 model, Resolution resolution, long size) {
        this.model = model;
        this.resolution = resolution;
        this.size = size;
    }
}
