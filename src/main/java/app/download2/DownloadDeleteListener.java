/*
 * Turns a local delete of the host task into a cancel. It tags the payload with cancel_source
 * "local", finds the registry model for the host's current DownloadInfo, and passes both to
 * DialogActions.handleCancel along with the host's download model.
 */
package app.download2;

import org.json.JSONObject;

import ad.download.settings.DownloadUtils;
import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import listener.DeleteListener;

/** Reports a locally initiated download deletion as a cancel. */
public final class DownloadDeleteListener implements DeleteListener {
    public final DownloadTask host;

    public DownloadDeleteListener(DownloadTask host) {
        this.host = host;
    }

    @Override
    public void delete() {
        host.getClass();
        JSONObject extraValue = new JSONObject();
        DownloadUtils.putJsonValue(extraValue, "cancel_source", "local");
        DownloadInfo info = host.downloadInfo;
        // Without a DownloadInfo nothing is reported.
        if (info != null) {
            NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.findByTaskInfo(info);
            DialogActions.handleCancel(model, host.downloadInfo, extraValue, host.downloadModel);
        }
    }
}
