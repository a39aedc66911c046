/*
 * Base of the VOD players: each subclass wraps one playback engine behind a shared set of source,
 * control and state calls. The main-thread WeakHandler delivers delayed messages back to the
 * subclass's handleMsg. Events go to the single VideoListener set through setVideoListener, which
 * subclasses read from mVideoListener.
 */
package com.alralin.video.vod.player;

import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bytedance.sdk.commonsdk.api.utils.WeakHandler;

import java.io.FileDescriptor;
import java.util.Map;

import listener.VideoListener;
import videomodel.VideoModel;

/** A VOD player (PlayerFactory makes them): it plays one source and tells its VideoListener. */
public abstract class AbstractPlayer implements WeakHandler.IHandler {
    /** Messages to handleMsg, on the main thread. */
    protected final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Holds one listener only: a later set replaces the earlier one, and with null, events are
     * dropped wherever subclasses check for it.
     */
    protected VideoListener mVideoListener;

    public void setVideoListener(VideoListener listener) {
        this.mVideoListener = listener;
    }

    /**
     * Called on the main looper for each message sent through mHandler.
     */
    @Override
    public abstract void handleMsg(Message msg);

    /** Hooks the player to its engine's events. */
    public abstract void initPlayer();

    public abstract void setOptions();

    public abstract void setDataSource(FileDescriptor fd);

    /**
     * Overload for sources named by an id and a token rather than a URL with headers.
     */
    public abstract void setDataSource(String videoId, String token);

    public abstract void setDataSource(String url, Map<String, String> headers);

    public abstract void setDataSource(VideoModel videoModel);

    public abstract void setSurface(Surface surface);

    public abstract void setSurfaceHolder(SurfaceHolder holder);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();

    public abstract void seekTo(long position);

    /**
     * Position where playback begins when a start begins from the beginning.
     */
    public abstract void setStartTime(int startTime);

    public abstract boolean isPlaying();

    /** 1 playing, 2 paused, 3 error, 0 otherwise. */
    public abstract int getPlayerState();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    /**
     * Total time spent playing, which is separate from the current position.
     */
    public abstract long getWatchedDuration();

    public abstract void setLooping(boolean enable);

    public abstract void setMute(boolean isMute);

    public abstract boolean isMute();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();
}
