/*
 * Stamps the wall-clock time of each return to foreground; the constructor registers itself with
 * ForegroundTracker, so SingletonHolder.INSTANCE starts listening once the holder class is loaded.
 */
package applink;

import ph.ForegroundTracker;

/**
 * 用于记录应用重新回到前台的时间
 */
public final class LaunchTimeTracker implements ForegroundTracker.ForegroundListener {

    /**
     * Stays 0 until the first onForeground call.
     */
    public long lastResumeTime = 0L;

    public LaunchTimeTracker() {
        ForegroundTracker.SingletonHolder.instance.addListener(this);
    }

    @Override
    public final void onForeground() {
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public final void onBackground() {
    }

    public final static class SingletonHolder {
        public static final LaunchTimeTracker INSTANCE = new LaunchTimeTracker();
    }

}
