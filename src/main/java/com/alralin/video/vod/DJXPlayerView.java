/*
 * A video view that owns one player and draws its video onto a TextureView filling the frame. The
 * constructor creates and initialises the player. The texture's callbacks give the player a
 * Surface and release it, while window attach and detach release the player and initialise it
 * again. Playback calls go straight to the player.
 */
package com.alralin.video.vod;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.alralin.video.vod.player.AbstractPlayer;
import com.alralin.video.vod.player.PlayerFactory;

/** The VOD layer's video view: the engine's player (PlayerFactory.createTTPlayer) drawing on a texture. */
public class DJXPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final AbstractPlayer player;
    private Surface surface;
    /**
     * Set when a detach has released the player, so the next attach knows to initialise it again.
     */
    private boolean released;

    public DJXPlayerView(Context context) {
        this(context, null);
    }

    public DJXPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = PlayerFactory.createTTPlayer(context);
        player.initPlayer();
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach skips this step because the constructor has already initialised the
        // player.
        if (released) {
            player.initPlayer();
            released = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
        released = true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A Surface is made for each new texture and handed to the player, which draws into it.
        surface = new Surface(texture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself, since nothing
        // here keeps it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
