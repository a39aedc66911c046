package com.ss.android.paidownloadlib.addownload.compliance;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The compliance service's answer for one ad (the obfuscated compliance.j_2): whether the app may
 * be downloaded, the facts of the app the compliance dialog shows, a replacing download URL, and
 * the market jump the ad may take instead.
 */
public final class ComplianceResponse {
    /** The ad's id (a). */
    public long id;
    /** The service's error code (j): 0 when it answered. */
    public int code;
    /** The service's message (k), shown when the app cannot be downloaded. */
    public String message;
    /** 1 when the app is compliant and may be downloaded. */
    public int status;
    /** The app's package (h), used when the ad has none. */
    public String packageName;
    /** 1 when the ad should open the market (e). */
    public int marketJump;
    /** The market link (f). */
    public String marketUrl;
    /** The vendor market's link (n). */
    public String vendorMarketUrl;
    /** 1 when the download URL is replaced by newUrl. */
    public int replaceUrl;
    public String newUrl;
    /** The web page to go back to when the app may not be downloaded. */
    public String webUrl;
    /** Whether the compliance dialog is shown before the download. */
    public boolean showDialog;
    /** Milliseconds from the click to the answer (l). */
    public long clickInterval;
    public AppInfo appInfo;

    /** Parses the service's JSON answer (c). */
    public static ComplianceResponse parse(String text) throws org.json.JSONException {
        JSONObject json = new JSONObject(text);
        ComplianceResponse resp = new ComplianceResponse();
        resp.code = json.optInt("code", -1);
        resp.message = json.optString("message");
        resp.status = json.optInt("status");
        resp.packageName = json.optString("package_name");
        resp.marketJump = json.optInt("market_jump");
        resp.marketUrl = json.optString("market_url");
        resp.vendorMarketUrl = json.optString("vendor_market_url");
        resp.replaceUrl = json.optInt("replace_url");
        resp.newUrl = json.optString("new_url");
        resp.webUrl = json.optString("web_url");
        resp.showDialog = json.optBoolean("show_dialog");
        JSONObject app = json.optJSONObject("app_info");
        if (app != null) {
            AppInfo info = new AppInfo();
            info.appName = app.optString("app_name");
            info.versionName = app.optString("version_name");
            info.developerName = app.optString("developer_name");
            info.policyUrl = app.optString("policy_url");
            info.permissionUrl = app.optString("permission_url");
            info.descriptionUrl = app.optString("description_url");
            info.appIcon = app.optString("icon_url");
            JSONArray permissions = app.optJSONArray("permissions");
            if (permissions != null) {
                info.permissions = new ArrayList<>();
                for (int i = 0; i < permissions.length(); i++) {
                    JSONObject p = permissions.optJSONObject(i);
                    if (p != null) {
                        AppInfo.Permission permission = new AppInfo.Permission();
                        permission.name = p.optString("name");
                        permission.description = p.optString("desc");
                        info.permissions.add(permission);
                    }
                }
            }
            resp.appInfo = info;
        }
        return resp;
    }

    /** The app's facts the compliance dialog and its pages show. */
    public static final class AppInfo {
        public String appName;
        public String versionName;
        public String developerName;
        public String policyUrl;
        public String permissionUrl;
        public String descriptionUrl;
        public String appIcon;
        public List<Permission> permissions;

        public static final class Permission {
            public String name;
            public String description;
        }
    }
}
