/*
 * Holds a process-wide audio focus session for media playback and fans focus changes out to
 * registered listeners. requestFocus and abandonFocus are gated by hasFocus. onAudioFocusChange
 * notifies every listener for the change, swallowing their exceptions so one failing listener does
 * not stop the rest. The pausedForFocus and focusDelayed flags record a transient loss or a late
 * grant, and only those states make a later gain reach the listeners.
 */
package com.bytedance.sdk.alralin.video.proguard.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile AudioFocusManager instance;

    private final AudioManager audioManager;
    private boolean pausedForFocus = false;
    private boolean focusDelayed = false;

    private final List<AudioFocusListener> listeners;
    private boolean hasFocus = false;

    private AudioFocusManager() {
        // AppContext must already hold a context when getInstance is first called.
        audioManager = (AudioManager) AppContext.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // Iteration runs over a snapshot, so listeners can add or remove themselves during a
        // callback without a ConcurrentModificationException.
        listeners = new CopyOnWriteArrayList<>();
    }

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            synchronized (AudioFocusManager.class) {
                if (instance == null) {
                    instance = new AudioFocusManager();
                }
            }
        }
        return instance;
    }

    public void removeListener(AudioFocusListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Does nothing unless a request succeeded or was delayed, so repeated calls release focus only
     * once.
     */
    public void abandonFocus() {
        if (!hasFocus) return;
        DebugLogger.info("AudioUtils", "Abandon audio focus");
        audioManager.abandonAudioFocus(this);
        synchronized (this) {
            hasFocus = false;
        }
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        // One iterator serves whichever case matches, and each case walks it at most once.
        Iterator<AudioFocusListener> iter = listeners.iterator();
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // A gain is forwarded only after a transient loss or a delayed grant; a request
                // granted at once sets neither flag, so a later gain is not passed on.
                if (pausedForFocus || focusDelayed) {
                    for (; iter.hasNext(); ) {
                        try {
                            AudioFocusListener audioFocusListener = iter.next();
                            if (audioFocusListener != null) {
                                audioFocusListener.onGain();
                            }
                        } catch (Throwable t) {
                        }
                    }
                    synchronized (this) {
                        pausedForFocus = false;
                        focusDelayed = false;
                    }
                }
                DebugLogger.info("AudioUtils", "AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                for (; iter.hasNext(); ) {
                    try {
                        AudioFocusListener audioFocusListener = iter.next();
                        if (audioFocusListener != null) {
                            audioFocusListener.onLoss();
                        }
                    } catch (Throwable t) {
                    }
                }
                // A full loss clears both flags and releases focus, which resets hasFocus so the
                // next requestFocus asks the system again.
                synchronized (this) {
                    pausedForFocus = false;
                    focusDelayed = false;
                }
                abandonFocus();
                DebugLogger.info("AudioUtils", "AUDIOFOCUS_LOSS");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                for (; iter.hasNext(); ) {
                    try {
                        AudioFocusListener audioFocusListener = iter.next();
                        if (audioFocusListener != null) {
                            audioFocusListener.onLossTransient();
                        }
                    } catch (Throwable t) {
                    }
                }
                synchronized (this) {
                    // Marks the pause so the matching gain resumes the listeners.
                    pausedForFocus = true;
                    focusDelayed = false;
                }
                DebugLogger.info("AudioUtils", "AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                for (; iter.hasNext(); ) {
                    try {
                        AudioFocusListener audioFocusListener = iter.next();
                        if (audioFocusListener != null) {
                            audioFocusListener.onDuck();
                        }
                    } catch (Throwable t) {
                    }
                }
                // Ducking leaves both flags as they were, so a gain after it is forwarded only if
                // an earlier state set one.
                DebugLogger.info(
                        "AudioUtils", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
        }
    }

    public void requestFocus() {
        // hasFocus is set unless the system refuses, so later calls return early until
        // abandonFocus.
        if (hasFocus) return;
        DebugLogger.info("AudioUtils", "Request audio focus");
        int result;
        // Delayed gain is allowed only through the AudioFocusRequest builder path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(
                    AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            .build())
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            //noinspection deprecation
            result = audioManager.requestAudioFocus(
                    this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        synchronized (this) {
            if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                focusDelayed = true;
            }
            // A delayed result counts as holding focus and also sets focusDelayed, so the eventual
            // gain callback reaches the listeners.
            hasFocus = result != AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
    }

    public void addListener(AudioFocusListener listener) {
        // The contains check keeps listeners from being registered twice, so each one is notified
        // once per change; a null can be added, and the callbacks skip it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface AudioFocusListener {
        void onGain();

        void onLoss();

        void onLossTransient();

        void onDuck();
    }
}
