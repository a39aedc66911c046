package listener;

/** What a VOD player (AbstractPlayer) tells its owner. */
public interface VideoListener {
    void onPrepared();

    void onRenderFirstFrame();

    /**
     * Playback news: -41 playing, -42 paused, -40 stopped, -43 error; -31..-33 loading states
     * (-30 other).
     */
    void onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    /** The position, every 60 ms while playing. */
    void onDurationChange(long position);

    void onCompletion();

    void onError(int code, String message, Object extra);
}
