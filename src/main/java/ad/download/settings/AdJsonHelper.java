package ad.download.settings;

import android.os.Build;

import org.json.JSONObject;

import admodel.DownloadInfo;
import app.download.model.NativeDownloadModel;
import download.json.JsonUtils;
import rom.RomUtils;

/** The parts of the library's base event JSON: the ad's app, the market funnel, the system. */
public final class AdJsonHelper {

    public static void fillAppInfo(NativeDownloadModel model, JSONObject json) {
        DownloadInfo info = model.adDownloadModel;
        JsonUtils.putJsonValue(json, "app_name", info.appName);
        JsonUtils.putJsonValue(json, "version_code", info.versionCode);
        JsonUtils.putJsonValue(json, "version_name", info.versionName);
    }

    /** A market funnel (type 2): the market app the ad opens. */
    public static void fillFunnelExtra(JSONObject json) {
        JsonUtils.putJsonValue(json, "market_package_name", RomUtils.getMarketPackageName());
    }

    public static void putHarmonyInfo(JSONObject json) {
        JsonUtils.putJsonValue(json, "os", "harmony");
        JsonUtils.putJsonValue(json, "os_version", RomUtils.romVersion);
    }

    public static void putAndroidInfo(JSONObject json) {
        JsonUtils.putJsonValue(json, "os", "android");
        JsonUtils.putJsonValue(json, "os_version", Build.VERSION.RELEASE);
    }

    /** ROMs that need it also carry the ROM's name and version. */
    public static void putMiuiInfo(JSONObject json) {
        JsonUtils.putJsonValue(json, "rom_name", RomUtils.getRomName());
        JsonUtils.putJsonValue(json, "rom_version", RomUtils.romVersion);
    }

    public static void putDownloadScene(NativeDownloadModel model, JSONObject json) {
        JsonUtils.putJsonValue(json, "download_scene", model.adDownloadEventConfig.downloadScene);
        JsonUtils.putJsonValue(json, "scene", model.scene);
    }

    public static void putFeedExtra(NativeDownloadModel model, JSONObject json) {
        JsonUtils.putJsonValue(json, "refer", model.adDownloadEventConfig.refer);
    }

    /** Drops what only the compliance request may carry (the ad's compliance data). */
    public static void removeSensitive(JSONObject json) {
        json.remove("compliance_data");
    }
}
