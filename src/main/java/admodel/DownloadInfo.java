package admodel;

import org.json.JSONObject;

import applink.AppLinkInfo;
import download.api.DownloadEntry;
import download.json.JsonUtils;

/**
 * The ad model of one download (imported as admodel./info./addownload./ad.download.model./ke./
 * downloadmodel./ad./downloader.DownloadInfo and app.ad./download.model./downloadmodel.
 * AdDownloadModel). Saved inside NativeDownloadModel through toJson/fromJson.
 */
public final class DownloadInfo implements DownloadEntry {
    public long id;
    public long extValue;
    public boolean isAd = true;
    public String logExtra;
    public String packageName;
    public int appId;
    public String appName;
    public String appIcon;
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public AppLinkInfo appLinkInfo;
    public int modelType;
    public String mimeType;
    public String fileName;
    public boolean autoFileName;
    public boolean autoInstall;
    public JSONObject extra;
    public int callScene;
    public String complianceData;
    public JSONObject downloadSettings;
    public boolean ignoreIntercept;
    public long installedDate;
    public long downloadStartDate;
    public long downloadFinishDate;
    public boolean isFromDownloadManagement;
    public String downloadHandlerTaskKey;
    /** How the task key is made from taskKeyObject (TaskKeyUrlCache.extractTaskKey); -1: no task key. */
    public int taskKeyType = -1;
    public boolean distinctDirectory;
    public JSONObject taskKeyObject;
    public String filePath;
    public int isOrderDownload;
    public String orderId;
    /** The hint shown when the click waits for a pending action. */
    public String promptText;
    /** When the task queue took the download (0: never queued). */
    public long queueTime;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isAd() {
        return isAd;
    }

    @Override
    public String getName() {
        return appName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppIcon() {
        return appIcon;
    }

    @Override
    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public JSONObject getJson() {
        return downloadSettings;
    }

    /** Ad tasks merge their own settings over the global "ad" settings. */
    @Override
    public boolean needsMerge() {
        return isAd;
    }

    @Override
    public AppLinkInfo getDeepLink() {
        return appLinkInfo;
    }

    @Override
    public String getLogExtra() {
        return logExtra;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public int getModelType() {
        return modelType;
    }

    @Override
    public boolean isAutoInstall() {
        return autoInstall;
    }

    /** The ad's own data, read by AdModelInfo. */
    public JSONObject getModelData() {
        return extra;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("ext_value", extValue);
            json.put("is_ad", isAd);
            json.putOpt("log_extra", logExtra);
            json.putOpt("package_name", packageName);
            json.put("app_id", appId);
            json.putOpt("app_name", appName);
            json.putOpt("app_icon", appIcon);
            json.put("version_code", versionCode);
            json.putOpt("version_name", versionName);
            json.putOpt("download_url", downloadUrl);
            if (appLinkInfo != null) {
                json.putOpt("open_url", appLinkInfo.openUrl);
                json.putOpt("web_url", appLinkInfo.webUrl);
                json.putOpt("deep_link_download_url", appLinkInfo.downloadUrl);
            }
            json.put("model_type", modelType);
            json.putOpt("mime_type", mimeType);
            json.putOpt("file_name", fileName);
            json.put("auto_file_name", autoFileName);
            json.put("auto_install", autoInstall);
            json.putOpt("extra", extra);
            json.put("call_scene", callScene);
            json.putOpt("compliance_data", complianceData);
            json.putOpt("download_settings", downloadSettings);
            json.put("ignore_intercept", ignoreIntercept);
            json.put("installed_date", installedDate);
            json.put("download_start_date", downloadStartDate);
            json.put("download_finish_date", downloadFinishDate);
            json.put("is_from_download_management", isFromDownloadManagement);
            json.putOpt("download_handler_taskkey", downloadHandlerTaskKey);
            json.put("distinct_directory", distinctDirectory);
            json.put("taskkey_type", taskKeyType);
            json.putOpt("taskkey_object", taskKeyObject);
            json.putOpt("file_path", filePath);
            json.put("is_order_download", isOrderDownload);
            json.putOpt("order_id", orderId);
            json.putOpt("queue_time", queueTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /** A null object gives null, as NativeDownloadModel.isInvalid expects of a missing model. */
    public static DownloadInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DownloadInfo info = new DownloadInfo();
        info.id = JsonUtils.getLong("id", json);
        info.extValue = JsonUtils.getLong("ext_value", json);
        info.isAd = json.optBoolean("is_ad", true);
        info.logExtra = json.optString("log_extra", null);
        info.packageName = json.optString("package_name", null);
        info.appId = json.optInt("app_id");
        info.appName = json.optString("app_name", null);
        info.appIcon = json.optString("app_icon", null);
        info.versionCode = json.optInt("version_code");
        info.versionName = json.optString("version_name", null);
        info.downloadUrl = json.optString("download_url", null);
        if (json.has("open_url") || json.has("web_url") || json.has("deep_link_download_url")) {
            info.appLinkInfo = new AppLinkInfo(json.optString("open_url", null), json.optString("web_url", null));
            info.appLinkInfo.downloadUrl = json.optString("deep_link_download_url", null);
        }
        info.modelType = json.optInt("model_type");
        info.mimeType = json.optString("mime_type", null);
        info.fileName = json.optString("file_name", null);
        info.autoFileName = json.optBoolean("auto_file_name");
        info.autoInstall = json.optBoolean("auto_install");
        info.extra = json.optJSONObject("extra");
        info.callScene = json.optInt("call_scene");
        info.complianceData = json.optString("compliance_data", null);
        info.downloadSettings = json.optJSONObject("download_settings");
        info.ignoreIntercept = json.optBoolean("ignore_intercept");
        info.installedDate = json.optLong("installed_date");
        info.downloadStartDate = json.optLong("download_start_date");
        info.downloadFinishDate = json.optLong("download_finish_date");
        info.isFromDownloadManagement = json.optBoolean("is_from_download_management");
        info.downloadHandlerTaskKey = json.optString("download_handler_taskkey", null);
        info.distinctDirectory = json.optBoolean("distinct_directory");
        info.taskKeyType = json.optInt("taskkey_type", -1);
        info.taskKeyObject = json.optJSONObject("taskkey_object");
        info.filePath = json.optString("file_path", null);
        info.isOrderDownload = json.optInt("is_order_download");
        info.orderId = json.optString("order_id", null);
        info.queueTime = json.optLong("queue_time");
        return info;
    }

    /** Set once the click id has been written into the click-id provider. */
    public boolean clickIdInjected;

    /** A booked app handed over paused, with the booking's code (OrderSubmitTask). */
    public boolean isPaused;
    public int errorCode;

    /** Whether the host marks this ad as needing the compliance request. */
    public boolean complianceRequired;
    /** The ad's compliance type (0 or less: none). */
    public int complianceType;

    @Override
    public String getComplianceData() {
        return complianceData;
    }

    @Override
    public boolean isComplianceRequired() {
        return complianceRequired;
    }

    @Override
    public int getComplianceType() {
        return complianceType;
    }

    /** The host lets app links of this ad go through the target app's bridge activity (with the click id). */
    public boolean bridgeEnabled;
    /** The ad may be opened in the device's market app. */
    public boolean supportMarket;
    /** How the last click was handled (4: an app-link click event was sent). */
    public int clickMode;
    /** Where the last click came from (3: a quick-app open). */
    public int clickSource;
    /** Read by the binder's task result (a dead read kept as given). */
    public int downloadTime;
    /** The ad's tag; an embedded-url tag is built only without it. */
    public String adTag;
    /** A booking (order) ad: the user cancelled it, and why (9 and 10 skip the booking flow). */
    public boolean userCancelled;
    public int cancelReason;
    /** When the booked app was installed; 0 while it is not. */
    public long installTime;
    /** A booking ad shown in the feed. */
    public boolean feedOrder;
}
