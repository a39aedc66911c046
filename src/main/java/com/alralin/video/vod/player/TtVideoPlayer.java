/*
 * Adapts a PlayerEvents engine to the AbstractPlayer contract, sending control calls either over
 * the engine's remote channel or to local engine methods, and translating engine callbacks into
 * VideoListener events. The anonymous engineListener is installed by initPlayer(). The
 * suppressCallbacks flag is raised on playback state 3 and lowered by render start, errors, reset
 * and every setDataSource; while it is up, most forwarded events are muted. Progress is pushed
 * through handler message 1001 every 60 ms, started by start() through progressTask, which waits
 * in pendingTasks until a surface is set. Audio focus is requested on the first progress run and
 * given up on stop, release or focus loss.
 */
package com.alralin.video.vod.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bytedance.sdk.alralin.video.proguard.util.AudioFocusManager;
import com.bytedance.sdk.alralin.video.proguard.util.ContextHelper;
import com.bytedance.sdk.alralin.video.proguard.util.DebugLogger;
import com.bytedance.sdk.alralin.video.proguard.util.Md5Utils;
import com.alralin.video.vod.init.DJXVodManager;
import com.ss.ttvideoengine.log.IVideoEventLogger;

import enginecore.Logger;
import enginecore.PlayerError;
import enginecore.WatchedTracker;

import events.PlayerEvents;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Map;

import listener.VideoListener;

import player.Player;
import player.PlayerConfig;

import videomodel.VideoModel;

/** 基于 TTVideoEngine 的视频播放器 **/
public final class TtVideoPlayer extends AbstractPlayer {

    /**
     * Created once in the constructor by DJXVodManager.newPlayer(). After that, each method that
     * touches it checks for null first, and getters then fall back to 0 or false.
     */
    public final PlayerEvents engine;
    /**
     * A single config object: setSpeed changes speed and reapplies the whole object, and getSpeed
     * reads it back. The value starts at 1.0 and changes only while an engine exists.
     */
    public final PlayerConfig playbackParams;
    /**
     * Only start() adds to this queue, and it clears earlier entries first, so repeated start()
     * calls before a surface exists leave a single progressTask waiting.
     */
    public final PendingTaskQueue pendingTasks;
    /**
     * Set by setSurface and setSurfaceHolder, even when no engine exists, and cleared by
     * release(). It decides whether start() runs progressTask at once or defers it.
     */
    public boolean surfaceSet = false;
    /**
     * While true, completion, load-state, playback-state, prepared, stream and size callbacks are
     * dropped; errors and status exceptions still pass and clear it.
     */
    public boolean suppressCallbacks = false;
    /**
     * Any value of 0 or less, such as the initial -1, leaves reported sizes untouched. Only a
     * positive ratio rescales the height in onVideoSizeChanged.
     */
    public float videoAspectRatio = -1;
    /**
     * Ensures progressTask requests focus only once. It is cleared on focus loss, stop() and
     * release(), so the next start() requests focus again.
     */
    public boolean audioFocusRequested = false;

    /**
     * Only loss is acted on. It is registered in the constructor and again in initPlayer, and
     * removed in release().
     */
    public final AudioFocusManager.AudioFocusListener stateListener = new AudioFocusManager.AudioFocusListener() {
        @Override
        public final void onGain() {
        }

        @Override
        public final void onLoss() {
            TtVideoPlayer.this.audioFocusRequested = false;
        }

        @Override
        public final void onLossTransient() {
        }

        @Override
        public final void onDuck() {
        }
    };

    /** 视频事件监听回调 **/
    public final TTListenerWrapper engineListener = new TTListenerWrapper() {

        /** 视频播放完毕，回调 **/
        public final void onCompletion() {
            // Completion reached while suppressed is dropped, not forwarded.
            if (TtVideoPlayer.this.suppressCallbacks) {
                return;
            }
            DebugLogger.info("TTPlayer", "onCompletion");
            VideoListener listener = TtVideoPlayer.this.mVideoListener;
            if (listener != null) {
                listener.onCompletion();
            }
        }

        /** 播放器出现错误 **/
        public final void onError(PlayerError error) {
            DebugLogger.info("TTPlayer", "onError: " + error.toString());
            // Errors are forwarded even while suppressed, and lowering the flag lets later events
            // reach the listener again.
            TtVideoPlayer.this.suppressCallbacks = false;
            VideoListener listener = TtVideoPlayer.this.mVideoListener;
            if (listener != null) {
                listener.onError(error.code, error.toString(), null);
            }
        }

        /** 加载状态变化 **/
        public final void onLoadStateChanged(int state) {
            if (TtVideoPlayer.this.suppressCallbacks) {
                return;
            }
            DebugLogger.info("TTPlayer", "onLoadStateChanged: " + state);
            VideoListener listener = TtVideoPlayer.this.mVideoListener;
            if (listener != null) {
                int what;
                // Engine load states map to info codes: 1 to -31, 2 to -32, 3 to -33, anything
                // else to -30. For example, state 2 calls onInfo(-32, 0).
                if (state == 1) {
                    what = -31;
                } else if (state == 2) {
                    what = -32;
                } else if (state == 3) {
                    what = -33;
                } else {
                    what = -30;
                }
                listener.onInfo(what, 0);
            }
        }

        /** 当前引擎播放状态 **/
        public final void onPlaybackStateChanged(int state) {
            if (TtVideoPlayer.this.suppressCallbacks) {
                return;
            }
            DebugLogger.info("TTPlayer", "onPlaybackStateChanged: " + state);
            int what;
            // The playback state also drives the progress tick. State 1 schedules the first 1001
            // message 60 ms out; states 0, 2 and 3 cancel it. State 3 also raises
            // suppressCallbacks, so this handler and most others stay quiet until render start, an
            // error, reset or a new data source. An unknown state is reported as -40 without
            // touching the tick.
            if (state == 0) {
                TtVideoPlayer.this.mHandler.removeMessages(1001);
                what = -40;
            } else if (state == 1) {
                TtVideoPlayer.this.mHandler.sendEmptyMessageDelayed(1001, 60L);
                what = -41;
            } else if (state == 2) {
                TtVideoPlayer.this.mHandler.removeMessages(1001);
                what = -42;
            } else if (state == 3) {
                TtVideoPlayer.this.suppressCallbacks = true;
                TtVideoPlayer.this.mHandler.removeMessages(1001);
                what = -43;
            } else {
                what = -40;
            }
            VideoListener listener = TtVideoPlayer.this.mVideoListener;
            if (listener != null) {
                listener.onInfo(what, 0);
            }
        }

        /** 播放器就绪，可以播放 **/
        public final void onPrepared(PlayerEvents videoEngine) {
            if (TtVideoPlayer.this.suppressCallbacks) {
                return;
            }
            DebugLogger.info("TTPlayer", "onPrepared");
            VideoListener callback = TtVideoPlayer.this.mVideoListener;
            if (callback != null) {
                callback.onPrepared();
                // The listener is read again after onPrepared returns, so the size goes to
                // whichever listener is current after that callback ran.
                VideoListener currentListener = TtVideoPlayer.this.mVideoListener;
                int width = 0;
                // Width and height each come from a remote call (152 for width, 153 for height)
                // when the remote is usable; the reply is rewound to its start before readInt.
                // Otherwise they come from the local player, and each stays 0 when neither source
                // is there.
                if (videoEngine.remote.canUseRemote(true)) {
                    videoEngine.remote.callRemote(152);
                    videoEngine.remote.reply.setDataPosition(0);
                    width = videoEngine.remote.reply.readInt();
                } else {
                    Player videoPlayer = videoEngine.player;
                    if (videoPlayer != null) {
                        width = videoPlayer.getVideoWidth();
                    }
                }
                int height = 0;
                if (videoEngine.remote.canUseRemote(true)) {
                    videoEngine.remote.callRemote(153);
                    videoEngine.remote.reply.setDataPosition(0);
                    height = videoEngine.remote.reply.readInt();
                } else {
                    Player videoPlayer = videoEngine.player;
                    if (videoPlayer != null) {
                        height = videoPlayer.getVideoHeight();
                    }
                }
                currentListener.onVideoSizeChanged(width, height);
            }
        }

        /** 视频渲染第一帧 **/
        public final void onRenderStart() {
            // The first render after suppression only lowers the flag and restarts the tick. It
            // does not report onRenderFirstFrame; a normal render does both.
            if (TtVideoPlayer.this.suppressCallbacks) {
                TtVideoPlayer.this.suppressCallbacks = false;
                TtVideoPlayer.this.mHandler.sendEmptyMessageDelayed(1001, 60L);
                return;
            }
            DebugLogger.info("TTPlayer", "onRenderStart");
            TtVideoPlayer.this.mHandler.sendEmptyMessageDelayed(1001, 60L);
            VideoListener listener = TtVideoPlayer.this.mVideoListener;
            if (listener != null) {
                listener.onRenderFirstFrame();
            }
        }

        /** 码流发生变化 **/
        public final void onStreamChanged(int width) {
            if (TtVideoPlayer.this.suppressCallbacks) {
                return;
            }
            DebugLogger.info("TTPlayer", "onStreamChanged: " + width);
        }

        /** 视频画面宽高发生变化 **/
        public final void onVideoSizeChanged(int width, int height) {
            if (TtVideoPlayer.this.suppressCallbacks) {
                return;
            }
            DebugLogger.info("TTPlayer", "onVideoSizeChanged: " + width + ", " + height);
            int adjustWidth = width;
            int adjustHeight = height;
            // Only the height is divided by the ratio. For example, a ratio of 2 turns 1080x1920
            // into 1080x960; the width passes through unchanged.
            if (TtVideoPlayer.this.videoAspectRatio > 0) {
                adjustHeight = Math.round((float) height / TtVideoPlayer.this.videoAspectRatio);
                DebugLogger.info("TTPlayer", "onVideoSizeChanged2: "
                        + adjustWidth + ", " + adjustHeight);
            }
            VideoListener listener = TtVideoPlayer.this.mVideoListener;
            if (listener != null) {
                listener.onVideoSizeChanged(adjustWidth, adjustHeight);
            }
        }

        /** 视频状态异常 **/
        public final void onVideoStatusException(int status) {
            DebugLogger.info("TTPlayer", "onVideoStatusException: " + status);
            // Like onError, this is forwarded regardless of suppression and lowers the flag; the
            // status value doubles as the error code.
            TtVideoPlayer.this.suppressCallbacks = false;
            VideoListener listener = TtVideoPlayer.this.mVideoListener;
            if (listener != null) {
                listener.onError(status, "video status error", null);
            }
        }
    };

    /** 开始定时反馈当前视频播放进度 **/
    public final Runnable progressTask = new Runnable() {
        @Override
        public final void run() {
            // The next tick is scheduled before the engine's progress update, and any Throwable
            // from that update is caught and printed, so a failing update does not stop the tick.
            TtVideoPlayer.this.mHandler.sendEmptyMessageDelayed(1001, 60L);
            if (TtVideoPlayer.this.engine != null) {
                try {
                    TtVideoPlayer.this.engine.updateProgress();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Focus is requested on the first run after start, or after a loss, stop or release
            // has cleared the flag.
            if (!TtVideoPlayer.this.audioFocusRequested) {
                AudioFocusManager.getInstance().requestFocus();
                TtVideoPlayer.this.audioFocusRequested = true;
            }
        }
    };

    /**
     * The context is only checked for null, and a null is reported through ContextHelper. The
     * default speed of 1.0 is applied to the engine before the focus listener is registered.
     */
    public TtVideoPlayer(Context ctx) {
        if (ctx != null) {
            ctx.getApplicationContext();
        } else {
            ContextHelper.report();
        }
        this.pendingTasks = new PendingTaskQueue();
        this.engine = DJXVodManager.newPlayer();
        this.playbackParams = new PlayerConfig();
        this.playbackParams.speed = 1.0F;
        this.engine.applyConfig(this.playbackParams);
        AudioFocusManager.getInstance().addListener(this.stateListener);
    }

    @Override
    public final int getBufferedPercentage() {
        return this.engine != null ? this.engine.bufferedPercent : 0;
    }

    @Override
    public final long getCurrentPosition() {
        // Without an engine this returns 0. If engineState is not 3, it returns lastPosition when
        // keepLastPosition is set or the state is 4, and -1 otherwise. If engineState is 3, it
        // reads the position live from the remote or local engine.
        if (this.engine != null) {
            PlayerEvents ttPlayer = this.engine;
            int state = ttPlayer.engineState;
            int position = -1;
            if (state != 3) {
                if (ttPlayer.keepLastPosition || state == 4) {
                    position = ttPlayer.lastPosition;
                }
                Logger.w("TTVideoEngine", "state not correct return:" + ttPlayer.engineState);
            } else {
                int playbackState = ttPlayer.playbackState;
                // The live read is refused, leaving -1, when playback is neither 1 nor 2 and no
                // position is flagged available, or whenever positionBlocked is set.
                if ((playbackState != 1 && playbackState != 2 && !ttPlayer.positionAvailable) || ttPlayer.positionBlocked) {
                    Logger.w("TTVideoEngine", "playbackstate not correct return:" + ttPlayer.playbackState);
                } else if (ttPlayer.remote.canUseRemote(true)) {
                    // A failed remote call 151 leaves the result at -1. On success, the reply is
                    // rewound and its first int is the position.
                    if (ttPlayer.remote.callRemote(151)) {
                        ttPlayer.remote.reply.setDataPosition(0);
                        position = ttPlayer.remote.reply.readInt();
                    }
                } else {
                    position = ttPlayer.getLocalPosition();
                }
            }
            return position;
        }
        return 0L;
    }

    @Override
    public final long getDuration() {
        return this.engine != null ? this.engine.duration : 0L;
    }

    @Override
    public final int getPlayerState() {
        // Playback states 1, 2 and 3 pass through unchanged, and every other value, or a missing
        // engine, becomes 0; isPlaying relies on 1.
        if (this.engine != null) {
            int playerState = this.engine.playbackState;
            if (playerState != 1) {
                if (playerState != 2) {
                    if (playerState != 3) {
                        return 0;
                    }

                    return 3;
                }

                return 2;
            }

            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final float getSpeed() {
        return this.playbackParams.speed;
    }

    @Override
    public final long getWatchedDuration() {
        if (this.engine != null) {
            WatchedTracker tracker = this.engine.watchedTracker;
            // Without a watched-time tracker this reports 0.
            return tracker != null ? tracker.getWatchedDuration() : 0;
        }
        return 0L;
    }

    @Override
    public final void handleMsg(Message msg) {
        // Each 1001 message reports the current position through onDurationChange and then
        // schedules the next tick 60 ms later. The loop runs until a cancel path removes message
        // 1001.
        if (msg.what == 1001) {
            VideoListener callback = this.mVideoListener;
            if (callback != null) {
                callback.onDurationChange(this.getCurrentPosition());
            }
            this.mHandler.sendEmptyMessageDelayed(1001, 60L);
        }
    }

    /** 设置视频播放事件回调 **/
    @Override
    public final void initPlayer() {
        if (this.engine != null) {
            // The same wrapper serves as both the player listener and the event listener, so
            // engine callbacks reach nothing until this has run.
            TTListenerWrapper eventListener = this.engineListener;
            Logger.d("TTVideoEngine", "setListener " + eventListener);
            engine.playerListener = eventListener;
            engine.playerEventListener = eventListener;
        }
        // Added again after a release(); a listener already added is ignored.
        AudioFocusManager.getInstance().addListener(this.stateListener);
    }

    @Override
    public final boolean isMute() {
        // The cached engine.muted value is returned unless the engine is in state 3 with its mute
        // state available (or playback state 2). Only then is the live value read: remote call 155
        // answering 1, the local player, or the cached value if there is no player.
        boolean liveMuted = false;
        if (this.engine != null) {
            boolean muted = this.engine.muted;
            if (this.engine.engineState == 3 && (this.engine.muteStateAvailable || this.engine.playbackState == 2)) {
                if (this.engine.remote.canUseRemote(true)) {
                    this.engine.remote.callRemote(155);
                    this.engine.remote.reply.setDataPosition(0);
                    if (this.engine.remote.reply.readInt() == 1) {
                        liveMuted = true;
                    }
                } else {
                    boolean localMuted = this.engine.muted;
                    if (this.engine.player != null) {
                        liveMuted = this.engine.player.isMute();
                    } else {
                        liveMuted = localMuted;
                    }
                }
                muted = liveMuted;
            }
            return muted;
        } else {
            return false;
        }
    }

    /** 判断是否处于播发状态 **/
    @Override
    public final boolean isPlaying() {
        return getPlayerState() == 1;
    }

    @Override
    public final void pause() {
        // The tick is cancelled even when no pause is sent. A pause is issued only in playback
        // state 1, and any failure is swallowed.
        this.mHandler.removeMessages(1001);
        if (this.engine != null) {
            int playerState = this.engine.playbackState;
            if (playerState == 1) {
                try {
                    Logger.w("TTVideoEngine", "pause," + this.engine);
                    if (this.engine.remote.canUseRemote(false)) {
                        this.engine.remote.sendRemote(2, 0, 0, null);
                    } else {
                        this.engine.pausePlayback();
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public final void prepareAsync() {
    }

    /** 释放播放引擎 **/
    @Override
    public final void release() {
        // release() runs in this order: forget the surface, drop queued start work, clear every
        // handler message and callback (including 1001), stop the engine, give up any focus held,
        // then unregister the focus listener.
        this.surfaceSet = false;
        if (this.pendingTasks != null) {
            PendingTaskQueue taskQueue = this.pendingTasks;
            boolean isEmpty = (taskQueue.tasks == null) || taskQueue.tasks.isEmpty();
            if (!isEmpty) {
                this.pendingTasks.tasks.clear();
            }
        }
        this.mHandler.removeCallbacksAndMessages(null);
        if (this.engine != null) {
            try {
                this.engine.stopPlayback();
            } catch (Throwable e) {
            }
        }
        if (this.audioFocusRequested) {
            AudioFocusManager.getInstance().abandonFocus();
            this.audioFocusRequested = false;
        }
        AudioFocusManager.getInstance().removeListener(this.stateListener);
    }

    @Override
    public final void reset() {
        // Only lowers suppression; the engine and progress tick are left as they are.
        this.suppressCallbacks = false;
    }

    @Override
    public final void seekTo(long position) {
        if (this.engine != null) {
            // The long is narrowed with intValue(), so only positions within int range reach the
            // engine unchanged. For example, 5000 stays 5000.
            int msec = Long.valueOf(position).intValue();
            SeekCallback callback = new SeekCallback();
            Logger.w("TTVideoEngine", String.format("seek to time:%d", new Object[]{msec}));
            // Each seek installs a fresh SeekCallback, replacing the one from the previous seek.
            this.engine.seekCallback = callback;
            if (this.engine.remote.canUseRemote(false)) {
                this.engine.remote.sendRemote(7, msec, 0, null);
            } else {
                this.engine.seekLocal(msec, false);
            }
        }
    }

    @Override
    public final void setLooping(boolean enable) {
        if (this.engine != null) {
            this.engine.setLooping(enable);
        }

    }

    @Override
    public final void setMute(boolean isMute) {
        if (this.engine != null) {
            Logger.w("TTVideoEngine", String.format("setIsMute:%s", new Object[]{isMute}));
            // The cached flag is written before the engine is told, so isMute() returns it
            // whenever the live mute state cannot be read.
            this.engine.muted = isMute;
            if (this.engine.remote.canUseRemote(false)) {
                this.engine.remote.sendRemote(10, isMute ? 1 : 0, 0, null);
            } else {
                this.engine.setMuteLocal(isMute);
            }
        }
    }

    @Override
    public final void setOptions() {
    }

    @Override
    public final void setSpeed(float speed) {
        if (this.engine != null) {
            // Without an engine, the speed is not stored at all, so getSpeed keeps the earlier
            // value.
            this.playbackParams.speed = speed;
            this.engine.applyConfig(this.playbackParams);
        }
    }

    /** 设置开始播放时间 **/
    @Override
    public final void setStartTime(int startTime) {
        if (this.engine != null) {
            PlayerEvents ttPlayer = this.engine;
            Logger.w("TTVideoEngine", "setStartTime:" + startTime);
            ttPlayer.startTime = startTime;
            // The start time is also passed to the engine's event logger.
            ttPlayer.eventLogger.t1(startTime);
        }

    }

    @Override
    public final void setSurface(Surface surface) {
        // Marking the surface before flushing lets work queued by an earlier start() run now that
        // a surface exists.
        this.surfaceSet = true;
        if (this.engine != null) {
            this.engine.setSurfaceLocal(surface);
        }

        if (this.pendingTasks != null) {
            this.pendingTasks.flush();
        }

    }

    /** 提供视频播放绘制区域Holder回调 **/
    @Override
    public final void setSurfaceHolder(SurfaceHolder holder) {
        this.surfaceSet = true;
        if (this.engine != null) {
            PlayerEvents ttPlayer = this.engine;
            Logger.w("TTVideoEngine", "setSurfaceHolder = " + holder + ",this:" + ttPlayer);

            // In remote mode, the holder travels as the object argument of message 55.
            if (this.engine.remote.canUseRemote(false)) {
                this.engine.remote.sendRemote(55, 0, 0, holder);
            } else {
                this.engine.setSurfaceHolderLocal(holder);
            }
        }

        if (this.pendingTasks != null) {
            this.pendingTasks.flush();
        }

    }

    /** 设置左右声道音量大小 **/
    @Override
    public final void setVolume(float leftVolume, float rightVolume) {
        // The 0–1 volumes are scaled by the music stream's maximum index, or by 0 when no context
        // or AudioManager exists. For example, a maximum of 15 turns 0.5 into 7.5.
        if (this.engine != null) {
            Context context = this.engine.context;
            float maxVolume;
            if (context == null) {
                maxVolume = 0.0F;
            } else {
                AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                int streamMaxVolume;
                if (audioManager != null) {
                    streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                } else {
                    streamMaxVolume = 0;
                }

                maxVolume = streamMaxVolume < 0 ? 0 : streamMaxVolume;
            }

            leftVolume *= maxVolume;
            rightVolume *= maxVolume;
            Logger.w("TTVideoEngine", "setVolume left:" + leftVolume + " right:" + rightVolume);
            // Only the left volume is kept in engine.volume, and only that value is sent in remote
            // mode; the local call receives both channels.
            this.engine.volume = leftVolume;
            if (this.engine.remote.canUseRemote(false)) {
                this.engine.remote.sendRemote(9, 0, 0, this.engine.volume);
            } else {
                this.engine.setVolumeLocal(leftVolume, rightVolume);
            }
        }

    }

    @Override
    public final void start() {
        // With a surface, progress starts at once. Without one, any earlier queued task is
        // cleared, the list is created if needed, and progressTask waits for setSurface or
        // setSurfaceHolder.
        if (this.surfaceSet) {
            this.progressTask.run();
        } else {
            if (this.pendingTasks != null) {
                PendingTaskQueue taskQueue = this.pendingTasks;
                boolean isEmpty;
                if (taskQueue.tasks != null && !taskQueue.tasks.isEmpty()) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (!isEmpty) {
                    this.pendingTasks.tasks.clear();
                }

                if (this.pendingTasks.tasks == null) {
                    this.pendingTasks.tasks = new ArrayList<>();
                }

                this.pendingTasks.tasks.add(this.progressTask);
            }

        }
    }

    @Override
    public final void stop() {
        // Unlike release(), stop() cancels only the progress message and keeps the listener
        // registered and the surface flag set.
        this.mHandler.removeMessages(1001);
        if (this.engine != null) {
            try {
                this.engine.stopPlayback();
            } catch (Throwable e) {
            }
        }

        if (this.audioFocusRequested) {
            AudioFocusManager.getInstance().abandonFocus();
            this.audioFocusRequested = false;
        }
    }

    /** 设置视频资源信息 **/
    @Override
    public final void setDataSource(FileDescriptor fd) {
        this.suppressCallbacks = false;
        if (this.engine != null) {
            // The offset and length are zeroed in both modes. Locally, the engine is reset before
            // the descriptor is stored and the logger records event 6.
            this.engine.fileOffset = 0L;
            this.engine.fileLength = 0L;
            if (this.engine.remote.canUseRemote(false)) {
                this.engine.remote.sendRemote(12, 0, 0, fd);
            } else {
                this.engine.reset();
                this.engine.fileDescriptor = fd;
                IVideoEventLogger eventLogger = this.engine.eventLogger;
                if (eventLogger != null) {
                    eventLogger.d1(6, null);
                }
            }
        }

    }

    @Override
    public final void setDataSource(String videoId, String token) {
        this.suppressCallbacks = false;
        if (this.engine != null) {
            this.engine.setDataSourceLocal(videoId, token);
        }

    }

    @Override
    public final void setDataSource(String videoId, Map<String, String> headers) {
        this.suppressCallbacks = false;
        if (this.engine != null) {
            PlayerEvents ttPlayer = this.engine;
            // A non-empty file_hash header wins. Otherwise the MD5 of the videoId is passed as the
            // second argument, so the same id always produces the same value.
            String   fileHash  = headers.get("file_hash");
            if (TextUtils.isEmpty(fileHash)) {
                fileHash = Md5Utils.md5String(videoId);
            }
            ttPlayer.setDataSourceLocal(videoId, fileHash);
        }

    }

    /* 需要使用 DJXVodManager.convert2VM 转换为引擎的视频模型后再设置
     */
    @Override
    public final void setDataSource(VideoModel videoModel) {
        this.suppressCallbacks = false;
        if (this.engine != null) {
            try {
                // The model must first be converted. A null result sends nothing, and any
                // Throwable from conversion or hand-off is logged rather than thrown.
                com.ss.ttvideoengine.model.a_2 engineModel = DJXVodManager.convert2VM(videoModel);
                if (engineModel != null) {
                    if (this.engine.remote.canUseRemote(false)) {
                        this.engine.remote.sendRemote(16, 0, 0, engineModel);
                    } else {
                        this.engine.setVideoModelLocal(engineModel);
                    }
                }
            } catch (Throwable e) {
                DebugLogger.error("TTPlayer", "setDataSource1", e);
            }
        }

    }
}
