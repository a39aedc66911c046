/*
 * Plays video through the platform MediaPlayer behind the AbstractPlayer calls. initPlayer wires
 * the MediaPlayer callbacks to the VideoListener. The prepared, preparing and playWhenPrepared
 * flags let start be called before preparation. changeState moves the state, and with it the
 * watched-time clock and the 60 ms position tick. Each setDataSource overload resets the player to
 * idle before taking a new source. Speed, volume and mute are kept in fields so they can be
 * applied again on start or on a volume change.
 */
package com.alralin.video.vod.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bytedance.sdk.alralin.video.proguard.util.AppContext;
import com.bytedance.sdk.alralin.video.proguard.util.DebugLogger;

import java.io.FileDescriptor;
import java.util.Map;

import listener.VideoListener;
import videomodel.VideoModel;

/**
 * The VOD layer's default player (PlayerFactory.createAndroidPlayer): the platform MediaPlayer,
 * telling its listener what TtVideoPlayer tells (-41 playing, -42 paused, -40 stopped, the
 * position every 60 ms while playing).
 */
public final class AndroidPlayer extends AbstractPlayer {
    /**
     * Created with the object and reused across sources through reset.
     */
    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared = false;
    private boolean playWhenPrepared = false;
    private boolean preparing = false;
    private int state = 0;
    private int bufferedPercent = 0;
    private int startTime = 0;
    private float speed = 1.0F;
    private boolean mute = false;
    private float leftVolume = 1.0F;
    private float rightVolume = 1.0F;
    /**
     * Holds the milliseconds played in finished stretches. playingSince holds the uptime at which
     * the current stretch began, or -1 when nothing is playing.
     */
    private long watched = 0L;
    private long playingSince = -1L;

    @Override
    public void initPlayer() {
        // Runs when prepareAsync finishes, and carries out a start that was requested earlier.
        player.setOnPreparedListener(mp -> {
            preparing = false;
            prepared = true;
            VideoListener listener = mVideoListener;
            if (listener != null) {
                listener.onPrepared();
                // Reports the size once at preparation, in addition to later calls from the
                // size-change listener.
                listener.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
            }
            if (playWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            // Completion counts as stopped: the tick ends and the stretch is added to the watched
            // time.
            changeState(0);
            if (mVideoListener != null) {
                mVideoListener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            DebugLogger.info("AndroidPlayer", "onError: " + what + ", " + extra);
            changeState(3);
            if (mVideoListener != null) {
                mVideoListener.onError(what, "MediaPlayer error " + what + "/" + extra, null);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mVideoListener != null) {
                mVideoListener.onRenderFirstFrame();
            }
            // Returning false leaves info events unhandled; only the first rendered frame is
            // passed on.
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mVideoListener != null) {
                mVideoListener.onVideoSizeChanged(width, height);
            }
        });
        // Stored for getBufferedPercentage, with no listener call.
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
    }

    /** 1 playing (ticks on), 2 paused, 0 stopped, 3 error; reported as -41, -42, -40, -43. */
    private void changeState(int newState) {
        if (newState == 1) {
            if (playingSince < 0) playingSince = SystemClock.uptimeMillis();
            mHandler.sendEmptyMessageDelayed(1001, 60L);
        } else {
            if (playingSince >= 0) watched += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1L;
            mHandler.removeMessages(1001);
        }
        state = newState;
        if (mVideoListener != null) {
            mVideoListener.onInfo(-40 - newState, 0);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1001) {
            if (mVideoListener != null) {
                mVideoListener.onDurationChange(getCurrentPosition());
            }
            // Reschedules itself, so the position goes out every 60 ms until the player leaves the
            // playing state, or reset or release removes the message.
            mHandler.sendEmptyMessageDelayed(1001, 60L);
        }
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        try {
            // MediaPlayer takes a data source only in the idle state, so each new source begins
            // with a reset.
            reset();
            player.setDataSource(fd);
        } catch (Exception e) {
            DebugLogger.error("AndroidPlayer", "setDataSource", e);
        }
    }

    @Override
    public void setDataSource(String url, String token) {
        // The token is not used: the first argument is treated as a URL with no headers.
        setDataSource(url, (Map<String, String>) null);
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        try {
            reset();
            Context context = AppContext.getContext();
            player.setDataSource(context, Uri.parse(url), headers);
        } catch (Exception e) {
            DebugLogger.error("AndroidPlayer", "setDataSource", e);
            if (mVideoListener != null) {
                mVideoListener.onError(-1, "setDataSource failed: " + e, null);
            }
        }
    }

    /** The platform player cannot play the engine's video models. */
    @Override
    public void setDataSource(VideoModel videoModel) {
        if (mVideoListener != null) {
            mVideoListener.onError(-1, "video model not supported", null);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void prepareAsync() {
        try {
            player.prepareAsync();
            // Set only after prepareAsync returns without throwing, so after a failed call a later
            // start tries to prepare again.
            preparing = true;
        } catch (IllegalStateException e) {
            DebugLogger.error("AndroidPlayer", "prepareAsync", e);
        }
    }

    @Override
    public void start() {
        if (!prepared) {
            // like the engine's player, a start prepares the source first
            playWhenPrepared = true;
            // Avoids a second prepareAsync while one is running, which MediaPlayer rejects in the
            // preparing state.
            if (!preparing) {
                prepareAsync();
            }
            return;
        }
        // The start time applies only from position 0. For example, with startTime 5000 the first
        // start seeks to 5 s, but a resume at 12 s is not moved back.
        if (startTime > 0 && getCurrentPosition() == 0) {
            player.seekTo(startTime);
        }
        player.start();
        // A speed set before preparation was only stored, so it is applied now.
        if (speed != 1.0F) {
            setSpeed(speed);
        }
        changeState(1);
    }

    @Override
    public void pause() {
        // Cancels a start that is still waiting for preparation.
        playWhenPrepared = false;
        if (state == 1) {
            player.pause();
            changeState(2);
        }
    }

    @Override
    public void stop() {
        if (prepared && (state == 1 || state == 2)) {
            player.stop();
            // After stop, MediaPlayer needs a new prepare, so the next start goes through the
            // not-prepared path again.
            prepared = false;
            changeState(0);
        }
    }

    @Override
    public void reset() {
        mHandler.removeMessages(1001);
        // Adds the running stretch to the watched time before clearing, so the watched time
        // carries across sources.
        if (playingSince >= 0) watched += SystemClock.uptimeMillis() - playingSince;
        playingSince = -1L;
        player.reset();
        prepared = false;
        preparing = false;
        playWhenPrepared = false;
        state = 0;
    }

    @Override
    public void release() {
        // Passing null clears every pending message, which stops the position tick.
        mHandler.removeCallbacksAndMessages(null);
        player.release();
        prepared = false;
    }

    @Override
    public void seekTo(long position) {
        if (prepared) {
            // Ignored before preparation. The long is narrowed to int milliseconds for
            // MediaPlayer.
            player.seekTo((int) position);
        }
    }

    @Override
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean isPlaying() {
        // Follows the tracked state rather than asking MediaPlayer.
        return state == 1;
    }

    @Override
    public int getPlayerState() {
        return state;
    }

    @Override
    public long getCurrentPosition() {
        // Reports 0 until the player is prepared, and seekTo and start rely on that 0 before then.
        return prepared ? player.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0L;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercent;
    }

    @Override
    public long getWatchedDuration() {
        // For example, 4000 ms from earlier stretches plus 1500 ms into the current one gives
        // 5500.
        return watched + (playingSince < 0 ? 0L : SystemClock.uptimeMillis() - playingSince);
    }

    @Override
    public void setLooping(boolean enable) {
        player.setLooping(enable);
    }

    @Override
    public void setMute(boolean isMute) {
        this.mute = isMute;
        applyVolume();
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        applyVolume();
    }

    private void applyVolume() {
        // Mute sends zero volume but keeps the stored levels, so unmuting restores them.
        player.setVolume(mute ? 0F : leftVolume, mute ? 0F : rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        // Before preparation the speed is only stored, and start applies it later.
        if (prepared) {
            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (Exception e) {
                DebugLogger.error("AndroidPlayer", "setSpeed", e);
            }
        }
    }

    @Override
    public float getSpeed() {
        return speed;
    }
}
