package report;

/**
 * Receives the library's exceptions (also reporting.ErrorReporter). monitor.ErrorMonitor is the
 * real one; DownloadGlobals.getLogger() falls back to one that discards everything.
 */
public interface ErrorReporter {
    void reportException(Throwable throwable, String message, boolean throwOnDebug, boolean showToast);

    void reportError(Throwable throwable, String message);

    default void reportEmptyComplianceData() {
    }

    default void flush() {
    }
}
