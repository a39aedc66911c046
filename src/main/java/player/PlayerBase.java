/*
 * Abstract base for player implementations, made up of abstract methods only, with no fields or
 * shared logic. Its operations mirror those of Player under other names, such as startPlayback for
 * start and attachSurface for setSurface. It adds audio session and stream type, muting and
 * rendering control, and it does not implement Player.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;

import events.PlayerEvents;

/**
 * With no state or concrete code, a subclass must supply every method below.
 */
public abstract class PlayerBase {
    public abstract int getVideoHeight();
    public abstract int getVideoWidth();

    public abstract void clearRendering();

    public abstract void suspendPlayback();

    public abstract int getAudioSessionId();

    public abstract void pauseRendering();

    public abstract void stopPlayback();

    public abstract int getCurrentPositionMs();

    public abstract void resumePlayback();

    /**
     * Declares the same checked IOException as the data source setters, so callers must handle it.
     */
    public abstract void open() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException;

    /**
     * Takes the source URI with extra headers in a raw HashMap.
     */
    public abstract void setDataSourceUri(Context applicationContext,
                                               Uri sourceUri,
                                               HashMap extraHeaders) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException;

    public abstract void setDataSourceFd(FileDescriptor sourceFd, long offset, long length) throws IllegalStateException, IllegalArgumentException, IOException;

    public abstract void bindDisplay(SurfaceHolder surfaceHolder);

    /**
     * Sets muting directly, whereas Player only exposes isMute.
     */
    public abstract void setMuted(boolean mute);

    public abstract void flushBuffers();

    public abstract void setOnCompletionListener(PlayerEvents.OnCompletionListener onCompletionListener);

    public abstract void releaseResources();

    public abstract int getType();

    public abstract void setAudioStreamType(int streamType);

    public abstract void setOnBufferingUpdateListener(PlayerEvents.OnBufferingUpdateListener onBufferingUpdateListener);

    public abstract void setOnErrorListener(PlayerEvents.OnErrorListener onErrorListener);

    public abstract void setOnInfoListener(PlayerEvents.OnInfoListener onInfoListener);

    public abstract void setOnPreparedListener(PlayerEvents.OnPreparedListener onPreparedListener);

    public abstract void startPlayback();

    public abstract void setOnSeekCompleteListener(PlayerEvents.OnSeekCompleteListener onSeekCompleteListener);

    public abstract void setOnTimedTextListener(PlayerEvents.OnTimedTextListener onTimedTextListener);

    /**
     * Takes the same PlayerConfig type that Player.setConfig accepts.
     */
    public abstract void setPlayerConfig(PlayerConfig config);

    public abstract void pausePlayback();

    public abstract void attachSurface(Surface surface);

    /**
     * Takes separate left and right channel volumes.
     */
    public abstract void applyVolume(float leftVolume, float rightVolume);
}
