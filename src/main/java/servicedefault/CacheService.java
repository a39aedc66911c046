package servicedefault;

/**
 * A service of the app-download service loader (com.ss.android.socialbase.paiappdownloader, not
 * in the build), looked up through DefaultServiceLoader like the others here.
 */
public interface CacheService {
    void init();

    /**
     * Fallback with an empty body, registered when the external loader is absent.
     */
    public static final class NoOpCacheService implements CacheService {
        @Override
        public final void init() {
        }
    }
}
