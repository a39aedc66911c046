// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package events;

import enginecore.PlayerError;

/** What the engine tells its listener about playback. */
public interface AppLinkDispatcher {
    void onPrepared(PlayerEvents engine);

    void onRenderStart();

    void onPlaybackStateChanged(int state);

    void onLoadStateChanged(int state);

    void onVideoSizeChanged(int width, int height);

    void onStreamChanged(int width);

    void onCompletion();

    void onError(PlayerError error);

    void onVideoStatusException(int status);
}
