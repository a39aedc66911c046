package download.api;

import org.json.JSONObject;

import applink.AppLinkInfo;

/**
 * The ad model as the download library reads it (imported as api./app.api./downloadapi./download./
 * entry./xf./downloadmodel./entries.DownloadEntry and downloadapi.DownloadModel). Implemented by
 * {@link admodel.DownloadInfo}.
 */
public interface DownloadEntry {
    long getId();

    boolean isAd();

    String getName();

    String getDownloadUrl();

    String getPackageName();

    int getAppId();

    String getAppName();

    String getAppIcon();

    JSONObject getExtra();

    /** The task's own download settings. */
    JSONObject getJson();

    /** Whether the task settings are merged over the global "ad" settings. */
    boolean needsMerge();

    AppLinkInfo getDeepLink();

    String getLogExtra();

    String getMimeType();

    String getFileName();

    int getModelType();

    boolean isAutoInstall();

    /** The ad's compliance data (sent with the compliance request). */
    String getComplianceData();

    /** Whether the ad asks for the compliance request whatever its data. */
    boolean isComplianceRequired();

    /** The ad's compliance type (0 or less: none). */
    int getComplianceType();
}
