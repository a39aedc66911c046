package admodel;

import org.json.JSONObject;

/**
 * What the ad's own data (DownloadInfo.getModelData) says about how it is distributed.
 */
public final class AdModelInfo {
    public final JSONObject data;

    public AdModelInfo(JSONObject data) {
        this.data = data != null ? data : new JSONObject();
    }
}
