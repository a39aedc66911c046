// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package events;

import android.view.Surface;

import com.bytedance.sdk.pangrowth.video.proguard.surface.SurfaceRequest;

/** The engine's finer frame and surface callbacks. */
public interface BackgroundCheckCallback {
    void onVideoSecondFrame(PlayerEvents engine);

    void onFirstAVSyncFrame(PlayerEvents engine);

    int onSetSurface(PlayerEvents engine, SurfaceRequest request, Surface output);

    void onRefreshSurface(PlayerEvents engine);
}
