// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package com.ss.mediakit.medialoader;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

/** The media data loader (cache of video bytes): nothing is fetched here. */
public class AVMDLDataLoader {
    /** The handler of the loader's own thread. */
    public Handler d;
    public final Set<String> tasks = new HashSet<>();

    /** The loader's start, run on its thread: there is no media server to reach here. */
    public static void a(AVMDLDataLoader loader) {
    }

    public void cancelTask(String key) {
        tasks.remove(key);
    }
}
