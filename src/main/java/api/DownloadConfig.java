package api;

import org.json.JSONObject;

/**
 * The download controller (imported as api./app.api./downloadapi./downloadmodel.DownloadConfig and
 * downloadapi.DownloadController; not app.helpers.DownloadConfig). Implemented by
 * {@link admodel.DownloadController}.
 */
public interface DownloadConfig {
    JSONObject toJson();

    /** Whether the compliance dialog shows before the download (the controller's enable_show_compliance_dialog). */
    boolean isComplianceDialogEnabled();
}
