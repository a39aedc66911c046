/*
 * Base engine listener implementing two event interfaces, with empty default handlers for
 * second-frame, A/V-sync-frame, surface-set and surface-refresh events. A subclass overrides only
 * the hooks it uses, and onSetSurface returns 0 unless overridden.
 */
package com.alralin.video.vod.player;

import android.view.Surface;

import androidx.annotation.Keep;

import com.bytedance.sdk.pangrowth.video.proguard.surface.SurfaceRequest;

import events.AppLinkDispatcher;
import events.BackgroundCheckCallback;
import events.PlayerEvents;

/**
 * 短视频播放事件监听，在底层有变化时通知上层
 */
abstract class TTListenerWrapper implements AppLinkDispatcher, BackgroundCheckCallback {

    @Keep
    public void onVideoSecondFrame(PlayerEvents e) {

    }

    @Keep
    public void onFirstAVSyncFrame(PlayerEvents e) {

    }

    @Keep
    public int onSetSurface(PlayerEvents e, SurfaceRequest surface, Surface output) {
        return 0;
    }

    @Keep
    public void onRefreshSurface(PlayerEvents e) {

    }

    public TTListenerWrapper() {
    }
}
