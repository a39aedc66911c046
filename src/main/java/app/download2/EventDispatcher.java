package app.download2;

import org.json.JSONObject;

import ad.download.settings.SdkLogger;

/**
 * The queue's log of the tasks it hands to the pause/resume callback (also QueueEventReporter):
 * the kind of move and the ad's extra data.
 */
public final class EventDispatcher {
    public static void dispatch(int what, JSONObject payload) {
        SdkLogger.reportError(DownloadTaskQueue.TAG, "dispatch", what + ": " + payload);
    }
}
