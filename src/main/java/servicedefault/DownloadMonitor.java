package servicedefault;

/**
 * A service of the app-download service loader (com.ss.android.socialbase.paiappdownloader, not
 * in the build), looked up through DefaultServiceLoader like the others here.
 */
public interface DownloadMonitor {
    void start();

    /**
     * Fallback with an empty body, registered when the external loader is absent.
     */
    public static final class NoOpDownloadMonitor implements DownloadMonitor {
        @Override
        public final void start() {
        }
    }
}
