package logging;

/** DownloadSdk's logger (DownloadSdk.logger). */
public final class Logger {
}
