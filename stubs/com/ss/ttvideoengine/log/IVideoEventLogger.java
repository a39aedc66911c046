// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package com.ss.ttvideoengine.log;

/** Records a player's events for the engine's log. */
public interface IVideoEventLogger {
    /** The start time was set. */
    void t1(int startTime);

    /** Something happened (what), with an optional payload. */
    void d1(int what, Object payload);
}
