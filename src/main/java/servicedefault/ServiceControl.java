/*
 * Bind and unbind callbacks; NoOpServiceControl, DefaultServiceLoader's fallback, does nothing for
 * either.
 */
package servicedefault;

public interface ServiceControl {
    void onBind();

    void onUnbind();

    public static final class NoOpServiceControl implements ServiceControl {
        @Override
        public final void onBind() {
        }

        @Override
        public final void onUnbind() {
        }
    }
}
