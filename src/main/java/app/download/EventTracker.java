package app.download;

/** The event tracker DownloadSdk hands to SdkCore at start. */
public final class EventTracker {
}
