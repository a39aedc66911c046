package app.download;

/** DownloadSdk's stats lock (statsReporter), one per SDK instance. */
public final class GlobalLock {
    public static GlobalLock create() {
        return new GlobalLock();
    }
}
