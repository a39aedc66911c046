/*
 * Single onDetach callback, with a no-op fallback that DefaultServiceLoader registers.
 */
package servicedefault;

public interface ServiceHandler {
    void onDetach();

    public static final class NoOpServiceHandler implements ServiceHandler {
        @Override
        public final void onDetach() {
        }
    }
}
