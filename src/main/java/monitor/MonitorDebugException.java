package monitor;

/**
 * What ErrorMonitor throws on a debuggable app instead of only reporting (the library's own
 * exception; callers rethrow it rather than report it again).
 */
public final class MonitorDebugException extends RuntimeException {
    public MonitorDebugException(Throwable cause) {
        super(cause);
    }
}
