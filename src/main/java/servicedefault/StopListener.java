/*
 * Single onDestroy callback; NoOpStopListener ignores it as DefaultServiceLoader's fallback.
 */
package servicedefault;

public interface StopListener {
    void onDestroy();

    public static final class NoOpStopListener implements StopListener {
        @Override
        public final void onDestroy() {
        }
    }
}
