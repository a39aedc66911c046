/*
 * Single onAttach callback, with a no-op fallback that DefaultServiceLoader registers.
 */
package servicedefault;

public interface ServiceStarter {
    void onAttach();

    public static final class NoOpServiceStarter implements ServiceStarter {
        @Override
        public final void onAttach() {
        }
    }
}
