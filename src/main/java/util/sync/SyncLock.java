/*
 * Lazily created singleton whose lock() only takes and releases its own monitor.
 */
package util.sync;

public final class SyncLock {

    public static final class Holder {
        public static final SyncLock INSTANCE = new SyncLock();
    }

    public synchronized void lock() {
    }
}
