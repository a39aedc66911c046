package tracker;

/** The event tracker's configuration that DownloadSdk hands to SdkCore at start. */
public final class TrackerConfig {
}
