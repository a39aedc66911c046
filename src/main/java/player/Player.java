/*
 * Declares the operations a media player exposes: choosing a source from a URI with headers, a
 * file descriptor range or an IMediaDataSource, synchronous or asynchronous preparation, playback
 * control, seeking, output to a surface or holder, volume and looping. Events come back through
 * listeners of PlayerEvents types, one setter each. The nested interfaces declare no members.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttm.player.IMediaDataSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;

import events.PlayerEvents;

public interface Player
{
    void open();

    void setOnPreparedListener(PlayerEvents.OnPreparedListener listener);

    void setOnSeekCompleteListener(PlayerEvents.OnSeekCompleteListener listener);

    void flushBuffers();

    void setOnCompletionListener(PlayerEvents.OnCompletionListener listener);

    void setConfig(PlayerConfig config);

    int getCurrentPosition();

    int getDuration();

    int getPlayerType();

    int getVideoHeight();

    int getVideoWidth();

    /**
     * Feeds media through the IMediaDataSource type of com.ss.ttm.player and may throw IOException
     * or IllegalArgumentException.
     */
    void setMediaDataSource(IMediaDataSource iMediaDataSource) throws IllegalArgumentException, IOException;

    void setOnErrorListener(PlayerEvents.OnErrorListener listener);

    boolean isMute();

    boolean isOSPlayer();

    void enableHardwareDecoder();

    long getBufferedPosition();

    void suspendPlayback();

    void setOnInfoListener(PlayerEvents.OnInfoListener listener);

    interface Renderer
    {

    }

    interface TrackInfo
    {

    }

    void setOnVideoSizeChangedListener(PlayerEvents.OnVideoSizeChangedListener listener);

    /**
     * Takes and returns long milliseconds, unlike seekTo, which takes an int position and returns
     * nothing.
     */
    long seekToPrecise(long timeMs);

    void pause();

    void setOnTimedTextListener(PlayerEvents.OnTimedTextListener listener);

    /**
     * Paired with prepareSync; the interface leaves it to each implementation to say which one to
     * call before start.
     */
    void prepareAsync();

    void setOnBufferingUpdateListener(PlayerEvents.OnBufferingUpdateListener listener);

    void release();

    void reset();

    void releaseSurface();

    void seekTo(int position);

    interface StateListener
    {

    }

    interface Codec
    {

    }

    interface DataSource
    {

    }

    void setDisplay(SurfaceHolder sh);

    interface Callback2
    {

    }

    void setLooping(boolean looping);

    void setSurface(Surface surface);

    void setVolume(float leftVolume, float rightVolume);

    interface ErrorCallback
    {

    }

    void stop();

    void disableHardwareDecoder();

    void switchStream(int stream, int time);

    void prepareSync();

    void start();

    void resumePlayback();

    /**
     * Headers arrive in a raw HashMap, so their key and value types are not checked.
     */
    void setDataSourceUri(Context context, Uri uri,
                          HashMap headers) throws
            IllegalArgumentException,
            SecurityException,
            IllegalStateException,
            IOException;

    int getTrackInfoType(int type);

    /**
     * Reads length bytes from offset in the descriptor, both given as long so large files fit.
     */
    void setDataSource(FileDescriptor fd, long offset,
                       long length) throws IllegalStateException,
            IllegalArgumentException, IOException;
}
