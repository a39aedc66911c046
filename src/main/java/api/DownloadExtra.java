package api;

import org.json.JSONObject;

/**
 * The event configuration of a download (imported as api./app.api./downloadapi./downloadmodel.
 * DownloadExtra and downloadapi.DownloadEventConfig). Implemented by
 * {@link admodel.AdDownloadEventConfig}.
 */
public interface DownloadExtra {
    JSONObject toJson();
}
