// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package events;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.log.IVideoEventLogger;
import com.ss.ttvideoengine.model.a_2;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

import engine.PreloadEvent;
import engine.PreloadRequest;
import enginecore.PlayerError;
import enginecore.WatchedTracker;
import player.Player;
import player.PlayerConfig;

/**
 * One video engine (a TTVideoEngine). The stand-in plays through the platform's MediaPlayer and
 * reports to its listeners as the engine does: playback state 1 playing, 2 paused, 0 stopped or
 * ended, 3 error; engine state 3 once prepared. The app starts playback with updateProgress():
 * the source set last is prepared (onPrepared) and played (onPlaybackStateChanged(1),
 * onRenderStart); its end gives onPlaybackStateChanged(0) and onCompletion.
 */
public class PlayerEvents {
    /** The app's info and global options given to the engine. */
    public static final Map<String, Object> appInfo = new HashMap<>();
    public static final Map<Integer, String> globalOptions = new HashMap<>();

    public interface OnPreparedListener {
    }

    public interface OnSeekCompleteListener {
    }

    public interface OnCompletionListener {
    }

    public interface OnErrorListener {
    }

    public interface OnInfoListener {
    }

    public interface OnVideoSizeChangedListener {
    }

    public interface OnTimedTextListener {
    }

    public interface OnBufferingUpdateListener {
    }

    /** The engine's player in another process: not used here. */
    public static final class Remote {
        public final Parcel reply = Parcel.obtain();

        public boolean canUseRemote(boolean read) {
            return false;
        }

        public boolean callRemote(int what) {
            return false;
        }

        public void sendRemote(int what, int arg1, int arg2, Object obj) {
        }
    }

    /** The engine's cache of video models per resolution: nothing is cached here. */
    public static final class CacheHelper {
        public boolean isCached(boolean any) {
            return false;
        }

        public void fetch(int what, int arg1, int arg2, Object arg, Object callback) {
        }
    }

    /** The native side: the URLs it is to play. */
    public static final class NativeEngine {
        public String url;
        public String backupUrl;

        public void setVideoInfo(String url, String backupUrl) {
            this.url = url;
            this.backupUrl = backupUrl;
        }
    }

    public final Context context;
    public final Remote remote = new Remote();
    public final CacheHelper cacheHelper = new CacheHelper();
    public final NativeEngine engine = new NativeEngine();
    /** The engine's own player; the stand-in plays through a MediaPlayer instead. */
    public Player player;
    public AppLinkDispatcher playerListener;
    public BackgroundCheckCallback playerEventListener;
    public LiveDataObserver seekCallback;
    public IVideoEventLogger eventLogger;
    public final WatchedTracker watchedTracker = new WatchedTracker();

    public int engineState;
    public int playbackState;
    public boolean keepLastPosition;
    public int lastPosition;
    public boolean positionAvailable;
    public boolean positionBlocked;
    public int bufferedPercent;
    public long duration;
    public boolean muted;
    public boolean muteStateAvailable;
    public float volume = 1.0F;
    public int startTime;
    public long fileOffset;
    public long fileLength;
    public FileDescriptor fileDescriptor;

    public int resolutionSet;
    public int playerType;
    public boolean isReleased;
    public Resolution currentResolution;
    public Resolution targetResolution;
    public Object mPendingModel;
    public String vid;
    public String url;
    public String cacheKey;
    public a_2 videoModel;
    public Object mRequestHandler;
    public String playerTag;
    public final Map<Integer, Integer> intOptions = new HashMap<>();
    public boolean boolOption;
    public PlayerConfig config = new PlayerConfig();

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenPrepared;
    private boolean rendered;
    private boolean looping;

    public PlayerEvents(Context context) {
        this.context = context;
    }

    public static void initEngine(Context context, HashMap<String, Object> info) {
        appInfo.putAll(info);
    }

    public static void setGlobalOption(int key, String value) {
        globalOptions.put(key, value);
    }

    /** The stand-in cannot fetch a video model's media: every preload fails. */
    public static void startPreload(PreloadRequest request) {
        if (request.preloadListener != null) {
            request.preloadListener.onPreloadEvent(new PreloadEvent(request.model, 3, null));
        }
    }

    /** The resolution a model plays at for the one asked. */
    public static Resolution checkResolution(a_2 model, Resolution resolution) {
        return resolution;
    }

    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
    }

    public void setBoolOption(boolean value) {
        boolOption = value;
    }

    public void playResolution(Resolution resolution, Object extra) {
        currentResolution = resolution;
    }

    /** The URL of a resolution of the current video model: none here. */
    public String getUrlFor(Resolution resolution) {
        return null;
    }

    public void applyConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setDataSourceLocal(String url, String key) {
        reset();
        this.url = url;
        this.cacheKey = key;
    }

    public void setVideoModelLocal(a_2 model) {
        reset();
        this.videoModel = model;
    }

    /** Forgets the source: the next play prepares the new one. */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
        rendered = false;
        playWhenPrepared = false;
        engineState = 0;
        playbackState = 0;
        duration = 0;
        url = null;
        videoModel = null;
        fileDescriptor = null;
    }

    /** Plays: prepares the source first if needed (the app calls this when it starts). */
    public void updateProgress() {
        if (prepared) {
            play();
            return;
        }
        if (playWhenPrepared) {
            return;
        }
        playWhenPrepared = true;
        MediaPlayer mp = mediaPlayer();
        try {
            if (fileDescriptor != null) {
                mp.setDataSource(fileDescriptor, fileOffset, fileLength > 0 ? fileLength : 0x7ffffffffffffffL);
            } else if (url != null) {
                mp.setDataSource(context, Uri.parse(url));
            } else {
                fail(-9990, "no source to play");
                return;
            }
            engineState = 1;
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-9991, e.toString());
        }
    }

    private MediaPlayer mediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                engineState = 3;
                duration = mp.getDuration();
                if (playerListener != null) playerListener.onPrepared(this);
                if (playWhenPrepared) play();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (looping) return;
                lastPosition = (int) duration;
                changeState(0);
                if (playerListener != null) playerListener.onCompletion();
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                fail(what, "media error " + what + "/" + extra);
                return true;
            });
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                if (playerListener != null) playerListener.onVideoSizeChanged(width, height);
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
            mediaPlayer.setOnSeekCompleteListener(mp -> {
                if (seekCallback != null) seekCallback.onCompletion(true);
            });
        }
        return mediaPlayer;
    }

    private void play() {
        if (playbackState == 1) return;
        if (startTime > 0 && !rendered) mediaPlayer.seekTo(startTime);
        mediaPlayer.setLooping(looping);
        applyVolume();
        mediaPlayer.start();
        changeState(1);
        if (!rendered) {
            rendered = true;
            if (playerListener != null) playerListener.onRenderStart();
        }
    }

    private void fail(int code, String message) {
        playWhenPrepared = false;
        changeState(3);
        if (playerListener != null) playerListener.onError(new PlayerError("stand_in", code, 0, message));
    }

    private void changeState(int state) {
        if (state == 1) watchedTracker.onPlay(SystemClock.uptimeMillis());
        else watchedTracker.onStop(SystemClock.uptimeMillis());
        playbackState = state;
        if (playerListener != null) playerListener.onPlaybackStateChanged(state);
    }

    public int getLocalPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : lastPosition;
    }

    public void pausePlayback() {
        if (playbackState != 1) return;
        mediaPlayer.pause();
        lastPosition = mediaPlayer.getCurrentPosition();
        changeState(2);
    }

    public void stopPlayback() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared && (playbackState == 1 || playbackState == 2)) {
            lastPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            prepared = false;
            rendered = false;
            engineState = 0;
            changeState(0);
        }
    }

    public void seekLocal(int msec, boolean exact) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        } else if (seekCallback != null) {
            seekCallback.onCompletion(false);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    public void setMuteLocal(boolean mute) {
        muted = mute;
        applyVolume();
    }

    public void setVolumeLocal(float left, float right) {
        volume = left;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer == null) return;
        float v = muted ? 0F : Math.min(1F, volume);
        mediaPlayer.setVolume(v, v);
    }

    public void setSurfaceLocal(Surface surface) {
        mediaPlayer().setSurface(surface);
    }

    public void setSurfaceHolderLocal(SurfaceHolder holder) {
        mediaPlayer().setDisplay(holder);
    }
}
