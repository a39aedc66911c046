/*
 * Turns the bytes that workers add to bytesCounter into a rate on each DownloadState tick, and
 * notifies every listener when the rate stays below minSpeed for more than maxOverCount ticks in a
 * row. It registers for ticks only when both thresholds are positive, and it samples only while
 * running is true.
 */
package app.rennodor;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import state.DownloadState;

public final class SpeedMonitor implements DownloadState.TickListener {
    public int overSpeedCount;
    public long lastTime;
    public long lastBytes;
    public volatile boolean running = false;
    public final AtomicLong bytesCounter = new AtomicLong(0);
    public final CopyOnWriteArrayList<SpeedListener> listeners = new CopyOnWriteArrayList<>();
    public final long minSpeed;
    public final int maxOverCount;

    public SpeedMonitor(int downloadId, int maxOverCount, long minSpeed) {
        super();
        this.minSpeed = minSpeed;
        this.maxOverCount = maxOverCount;
        if (minSpeed > 0 && maxOverCount > 0) {
            DownloadState.getInstance().monitors.add(this);
        }
    }

    @Override
    public final void onTick() {
        if (!this.running) return;
        long currentTime = SystemClock.uptimeMillis();
        long totalBytes = this.bytesCounter.get();
        // The first tick after sampling starts only records the baseline.
        if (this.lastTime <= 0) {
            this.lastTime = currentTime;
            this.lastBytes = totalBytes;
            return;
        }
        long deltaBytes = totalBytes - this.lastBytes;
        long deltaTime = currentTime - this.lastTime;
        // A zero interval skips the check but still moves the baseline.
        if (deltaTime != 0) {
            // bytes per millisecond since the previous tick
            long speed = deltaBytes / deltaTime;
            // Integer division floors the rate, so 99 bytes over 2 ms counts as 49. With
            // maxOverCount 3, four slow ticks reach a count of 4, which fires onSlowSpeed and
            // restarts the count at 0.
            if (speed < this.minSpeed) {
                ++this.overSpeedCount;
                if (this.overSpeedCount > this.maxOverCount) {
                    for (SpeedListener l : this.listeners) l.onSlowSpeed();
                    this.overSpeedCount = 0;
                }
            } else {
                this.overSpeedCount = 0;
            }
        }
        this.lastTime = currentTime;
        this.lastBytes = totalBytes;
    }

    public interface SpeedListener { void onSlowSpeed(); }
}
