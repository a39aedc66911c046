package app.download2;

import org.json.JSONObject;

import admodel.AdModelInfo;
import admodel.DownloadController;
import api.DownloadConfig;
import app.download.model.NativeDownloadModel;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

/**
 * The per-click state of one ad handler (the handler's checker): the model the click works on,
 * the extras its events carry, and the retain record of a user pause.
 */
public final class ComplianceChecker {
    /** The model of the current click, rebuilt from the registry by the handler. */
    public NativeDownloadModel model;
    /** The same model as the pending-action runnable names it. */
    public NativeDownloadModel downloadModel;
    /** Extras added to the click's events (e.g. the applink intercept result code). */
    public JSONObject extraJson = new JSONObject();
    /** The download paused by the user, kept for the retain reminder; null when none. */
    public DownloadInfo retainInfo;
    public boolean retainCancelled;

    public void setModel(NativeDownloadModel model) {
        this.model = model;
        this.downloadModel = model;
    }

    /** Records the download whose pause starts the retain reminder, or its cancel. */
    public void startRetain(DownloadInfo info, boolean isCancel) {
        this.retainInfo = info;
        this.retainCancelled = isCancel;
    }

    /**
     * An ad that is not form-compliant must request its compliance info whenever its config
     * enables the compliance dialog; the form-compliance exemption is decided by the caller.
     */
    public static boolean shouldRequest(DownloadConfig config, AdModelInfo info) {
        return config instanceof DownloadController && ((DownloadController) config).enableShowComplianceDialog
                && info != null && info.data.optInt("form_compliance", 0) != 1;
    }
}
