package tracker;

/** The metrics collector DownloadSdk hands to SdkCore at start. */
public final class MetricsCollector {
}
