package admodel;

import org.json.JSONObject;

/**
 * What the ad's own data (DownloadInfo.getModelData) says about how it is distributed.
 */
public final class AdModelInfo {
    public final JSONObject data;
    /** The package the ad's data names (used when the ad model has none). */
    public final String packageName;
    /** 1: the ad downloads through the device's market. */
    public final int marketFlag;
    /** The markets the app is on, one bit per market (MarketUtils.isApkInMarket). */
    public final int marketStatus;

    public AdModelInfo(JSONObject data) {
        this.data = data != null ? data : new JSONObject();
        this.packageName = this.data.optString("package_name", null);
        this.marketFlag = this.data.optInt("market_flag");
        this.marketStatus = this.data.optInt("market_status");
    }
}
