/*
 * Create, done and retry callbacks; the nested NoOpLifecycleListener, DefaultServiceLoader's
 * fallback, ignores all three.
 */
package servicedefault;

public interface LifecycleListener {
    void onCreate();

    void onDone();

    void onRetry();

    public static final class NoOpLifecycleListener implements LifecycleListener {
        @Override
        public final void onCreate() {
        }

        @Override
        public final void onDone() {
        }

        @Override
        public final void onRetry() {
        }
    }
}
