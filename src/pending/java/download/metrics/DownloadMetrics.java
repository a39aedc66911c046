/*
 * Builds JSON snapshots of a download's status, network, timing and device environment and sends
 * them as analytics events. reportEvent does the sending: it joins a category object of model
 * extras and ROM, settings and Harmony flags with the caller's extra JSON, and a metric object of
 * URL, package and ROM details with the caller's detail JSON, then passes both to a registered
 * EventListener. reportDownloadFailed feeds it the output of buildNetworkJson and buildSpeedJson
 * after copying failure fields from the caller's JSON. Most builders catch their own JSON errors
 * and return whatever keys were set so far. RomUtils and HarmonyUtils hold static values filled
 * lazily on first use.
 */
package download.metrics;

import android.os.Build;
import android.text.TextUtils;

import app.download.AdRuntimeHolder;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;
import app.download2.ServiceLocator;
import app.ad.download2.DownloadRegistry;
import app.helpers.DownloadConfig;
import ad.download.settings.DownloadUtils;
import persist.DownloadPersister;
import services.EventListener;
import services.SettingsProvider;
import com.ss.android.paidownloadlib.addownload.compliance.h_2;
import com.ss.android.socialbase.paidownloader.k.c;
import rom.RomUtils;
import download.json.JsonUtils;
import quality.NetworkQualityMonitor;
import harmony.HarmonyUtils;
import network.NetworkUtils;
import cleanup.ClearSpaceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Assembles download status and metric JSON and reports download events.
 */
public final class DownloadMetrics {

    /**
     * network_quality and download_status are added only when downloadInfo is non-null. The
     * notification, connectivity and Wi-Fi flags are always added, written as 1 for true and 2 for
     * false. A JSONException stops filling and returns the keys set before it.
     */
    public static JSONObject buildStatusJson(c downloadInfo) {
        JSONObject json = new JSONObject();
        try {
            if (downloadInfo != null) {
                json.putOpt("network_quality", downloadInfo.c0);
                json.putOpt("download_status", downloadInfo.m0());
            }
            json.putOpt("permission_notification", DownloadConfig.areNotificationsEnabled2() ? 1 : 2);
            // download_click_type is 1 when any network is available and 2 otherwise; the Wi-Fi
            // check follows as a separate key.
            boolean downloadWithWifi = NetworkUtils.isNetworkAvailable(DownloadGlobals.getAppContext());
            json.putOpt("download_click_type", downloadWithWifi ? 1 : 2);
            boolean isWifi = NetworkUtils.isWifi(DownloadGlobals.getAppContext());
            json.putOpt("network_is_wifi", isWifi ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds the category object from model extras and environment flags and merges it with
     * extraJson. Builds the metric object from URL, package and ROM data and merges it with
     * detailJson, then hands both to the EventListener. Each build block logs its own exception
     * and still merges the keys already set, so a failure midway yields a partial payload rather
     * than no event.
     */
    public static void reportEvent(String eventName, JSONObject extraJson, JSONObject detailJson, NativeDownloadModel model) {
        SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
        JSONObject categoryJson = new JSONObject();
        try {
            // Extras are copied in before the fixed keys; a non-null fixed value put below
            // replaces any same-named key already present, because putOpt overwrites.
            JsonUtils.copyInto(model.downloadModel.extra, categoryJson);
            JsonUtils.copyInto(model.eventConfig.extraJson, categoryJson);
            categoryJson.putOpt("android_int", Build.VERSION.SDK_INT);
            categoryJson.putOpt("funnel_type", DownloadUtils.getFunnelType(model));
            categoryJson.putOpt("os", RomUtils.isHarmonyOs() ? "harmony" : "android");
            categoryJson.putOpt("call_scene", model.downloadModel.callScene);
            categoryJson.putOpt("download_scene", model.eventConfig.downloadScene);
            categoryJson.putOpt("download_mode", model.adDownloadController.downloadMode);
            // settings_enable is 2 when no SettingsProvider is registered or its settings have
            // length zero, otherwise 1.
            categoryJson.putOpt("settings_enable", (settingsProvider == null || settingsProvider.getSettings().length() <= 0) ? 2 : 1);
            categoryJson.putOpt("enable_ad_runtime", AdRuntimeHolder.adRuntimeEnabled.get());
            model.getAdModelInfo();
            categoryJson.putOpt("biz_type", model.getAdModelInfo().bizType);
            categoryJson.putOpt("appstore_permit", model.getAdModelInfo().appstorePermit);
            categoryJson.putOpt("download_uniform", model.getAdModelInfo().downloadUniform);
            if (RomUtils.isHarmonyOs()) {
                addHarmonyPureMode(categoryJson);
            }
        } catch (Exception e) {
            DownloadGlobals.getLogger().logException(e, "getBaseCategoryJson");
        }
        JSONObject categoryMerged = JsonUtils.mergeJson(extraJson, categoryJson);
        JSONObject metricJson = new JSONObject();
        try {
            metricJson.putOpt("download_url", model.downloadModel.downloadUrl);
            metricJson.putOpt("package_name", model.downloadModel.packageName);
            metricJson.putOpt("rom_name", RomUtils.getRomName());
            // The ROM version is initialised once with an empty argument and then kept in
            // RomUtils.romVersion, so later reports skip the init.
            if (RomUtils.romVersion == null) {
                RomUtils.initRomVersion("");
            }
            metricJson.putOpt("rom_version", RomUtils.romVersion);
            model.getAdModelInfo();
            metricJson.putOpt("id", model.downloadModel.id);
            // origin_url is added only when the lookup returns a non-empty string; a null or empty
            // result leaves the key out.
            String originUrl = h_2.a().b(model.downloadModel.downloadUrl);
            if (!TextUtils.isEmpty(originUrl)) {
                metricJson.putOpt("origin_url", originUrl);
            }
            if (RomUtils.isHarmonyOs()) {
                addHarmonyInfo(metricJson);
            }
        } catch (Exception e2) {
            DownloadGlobals.getLogger().logException(e2, "getBaseMetricJson");
        }
        JSONObject metricMerged = JsonUtils.mergeJson(detailJson, metricJson);
        // If no EventListener is registered, both assembled payloads are dropped without notice.
        EventListener eventListener = ServiceLocator.get(EventListener.class);
        if (eventListener != null) {
            eventListener.onEvent(eventName, categoryMerged, metricMerged);
        }
    }

    /**
     * Adds Harmony pure-mode flags, each 1 for on or enabled and 2 otherwise. An exception is
     * printed and the keys set before it are kept.
     */
    public static void addHarmonyPureMode(JSONObject jSONObject) {
        try {
            jSONObject.putOpt("harmony_pure_mode", HarmonyUtils.isPureModeOn(DownloadGlobals.getAppContext()) ? 1 : 2);
            jSONObject.putOpt("harmony_pure_mode_enable", HarmonyUtils.isPureModeEnabled() ? 1 : 2);
            jSONObject.putOpt("harmony_pure_enhanced_mode", HarmonyUtils.isPureModeOn(DownloadGlobals.getAppContext()) ? 1 : 2);
            jSONObject.putOpt("harmony_pure_enhanced_mode_enable", HarmonyUtils.isPureEnhancedModeEnabled() ? 1 : 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty object for null input. Byte counts, names and the path come straight from
     * downloadData. Click time and size are added only if DownloadRegistry holds a model for the
     * key returned by downloadData.a0().
     */
    public static JSONObject buildDownloadDetailJson(c downloadData) {
        JSONObject json = new JSONObject();
        if (downloadData != null) {
            try {
                json.putOpt("total_bytes", downloadData.i0);
                json.putOpt("cur_bytes", downloadData.n());
                json.putOpt("app_name", downloadData.c0());
                json.putOpt("save_path", downloadData.e_3);
                json.putOpt("file_name", downloadData.b);
                NativeDownloadModel downloadInfo = DownloadRegistry.InstanceHolder.INSTANCE.getModel(downloadData.a0());
                if (downloadInfo != null) {
                    json.putOpt("click_download_time", downloadInfo.clickDownloadTime);
                    json.putOpt("click_download_size", downloadInfo.clickDownloadSize);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Release type and build version are fetched through HarmonyUtils.invokeMethod only while
     * their static fields are null. The first call pays for the lookup and later calls reuse the
     * stored values, while a null result is fetched again on the next call.
     */
    public static void addHarmonyInfo(JSONObject jSONObject) {
        try {
            jSONObject.putOpt("harmony_api_version", HarmonyUtils.getApiVersion());
            if (HarmonyUtils.releaseType == null) {
                HarmonyUtils.releaseType = HarmonyUtils.invokeMethod("getReleaseType");
            }
            jSONObject.putOpt("harmony_release_type", HarmonyUtils.releaseType);
            if (HarmonyUtils.buildVersion == null) {
                HarmonyUtils.buildVersion = HarmonyUtils.invokeMethod("getBuildVersion");
            }
            jSONObject.putOpt("harmony_build_version", HarmonyUtils.buildVersion);
            jSONObject.putOpt("harmony_version", HarmonyUtils.getVersion());
            jSONObject.putOpt("harmony_display_version", HarmonyUtils.getDisplayVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network snapshot for failure reports; flags here use 1 and 0, unlike the 1/2 form in
     * buildStatusJson. Returns an empty object for null input. Any Throwable is printed and the
     * partly filled object is returned.
     */
    public static JSONObject buildNetworkJson(c downloadData) {
        JSONObject json = new JSONObject();
        if (downloadData == null) {
            return json;
        }
        try {
            json.put("network_quality", downloadData.c0);
            json.put("current_network_quality", NetworkQualityMonitor.InstanceHolder.INSTANCE.qualityTracker.getQuality().name());
            json.put("network_is_wifi", downloadData.g_3 ? 1 : 0);
            json.put("need_https_degrade", downloadData.v ? 1 : 0);
            json.put("https_degrade_retry_used", downloadData.r0 ? 1 : 0);
            json.put("backup_url_used", downloadData.q0 ? 1 : 0);
            json.put("need_independent_process", downloadData.J ? 1 : 0);
            json.put("mime_type", downloadData.u);
            json.put("network_quality", NetworkUtils.isNetworkAvailable(DownloadGlobals.getAppContext()) ? 1 : 2);
            json.put("status_code", downloadData.B0);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return json;
    }

    /**
     * Timing and speed metrics; returns an empty object for null input. A JSONException ends
     * filling and returns the keys set so far.
     */
    public static JSONObject buildSpeedJson(c downloadData) {
        JSONObject json = new JSONObject();
        if (downloadData == null) {
            return json;
        }
        try {
            json.put("download_id", downloadData.a0());
            json.put("name", downloadData.b);
            json.put("cur_bytes", downloadData.n());
            json.put("total_bytes", downloadData.i0);
            json.put("retry_count", downloadData.m);
            json.put("cur_retry_time", downloadData.G);
            // total_retry_count adds n once for each entry of the list s. With m = 2, n = 3 and
            // two entries it is 2 + 3 × 2 = 8, and with s null or empty it equals m.
            int retryCount = downloadData.m;
            List<String> list = downloadData.s;
            if (list != null && !list.isEmpty()) {
                retryCount += downloadData.n * downloadData.s.size();
            }
            json.put("total_retry_count", retryCount);
            json.put("cur_retry_time_in_total", downloadData.e());
            json.put("clear_space_restart_times", ClearSpaceManager.getInstance().getRestartTimes(downloadData.d_3));
            json.put("real_download_time", downloadData.L());
            downloadData.U();
            json.put("first_speed_time", downloadData.S0.optLong("dbjson_key_first_speed_time"));
            json.put("all_connect_time", downloadData.a());
            json.put("download_prepare_time", downloadData.c());
            // download_time is the sum of the three timings reported above as real_download_time,
            // all_connect_time and download_prepare_time.
            json.put("download_time", downloadData.L() + downloadData.a() + downloadData.c());
            json.put("failed_resume_count", downloadData.E());
            json.put("expect_file_length", downloadData.d());
            downloadData.U();
            json.put("retry_schedule_count", downloadData.S0.optInt("retry_schedule_count", 0));
            // Speed is MiB per second from current bytes and real download milliseconds:
            // 10,485,760 bytes over 5,000 ms gives 10.0 / 5.0 = 2.0. It is written only when both
            // values are positive, which avoids a division by zero.
            double curMb = ((double) downloadData.n()) / 1048576.0d;
            double realSeconds = ((double) downloadData.L()) / 1000.0d;
            if (curMb > 0.0d && realSeconds > 0.0d) {
                double speed = curMb / realSeconds;
                try {
                    json.put("download_speed", speed);
                } catch (Exception e) {
                }
                // Reads DownloadPersister's listener set; the value is unused.
                CopyOnWriteArraySet listeners = DownloadPersister.listeners;
            }
            // available_space is reported after DownloadUtils.roundToFiftyMb, but the ratio below
            // uses the raw byte count.
            long availableSpace = DownloadUtils.getExternalCacheSize();
            json.put("available_space", DownloadUtils.roundToFiftyMb(availableSpace));
            // apk_size is reported in MiB, while available_space_ratio divides raw bytes by raw
            // bytes: 500,000,000 free over 100,000,000 total gives 5.0. The ratio is left out when
            // either side is zero or negative.
            double apkSize = downloadData.i0;
            json.put("apk_size", apkSize / 1048576.0d);
            if (availableSpace > 0 && apkSize > 0.0d) {
                json.put("available_space_ratio", availableSpace / apkSize);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends the download_failed event. The network object becomes reportEvent's extra JSON and the
     * speed object its detail JSON, each first enriched with fields from extraJson.
     */
    public static void reportDownloadFailed(NativeDownloadModel downloadInfo, c downloadData, JSONObject extraJson) {
        JSONObject networkJson = buildNetworkJson(downloadData);
        JSONObject speedJson = buildSpeedJson(downloadData);
        // getInt, getString, getLong and getDouble throw when a key is missing or has the wrong
        // type, so copying stops at the first bad key. Keys copied before it remain, the rest are
        // skipped, and the event is still reported.
        try {
            networkJson.putOpt("permission_notification", extraJson.getInt("permission_notification"));
            // Replaces the network_is_wifi value from buildNetworkJson with the caller's value.
            networkJson.putOpt("network_is_wifi", extraJson.getInt("network_is_wifi"));
            networkJson.putOpt("fail_status", extraJson.getInt("fail_status"));
            networkJson.putOpt("has_send_download_failed_finally", extraJson.getInt("has_send_download_failed_finally"));
            networkJson.putOpt("is_patch_apply_handled", extraJson.getInt("is_patch_apply_handled"));
            networkJson.putOpt("origin_mime_type", extraJson.getString("origin_mime_type"));
            networkJson.putOpt("is_update_download", extraJson.getInt("is_update_download"));
            speedJson.putOpt("app_name", extraJson.getString("app_name"));
            speedJson.putOpt("save_path", extraJson.getString("save_path"));
            speedJson.putOpt("file_name", extraJson.getString("file_name"));
            speedJson.putOpt("click_download_time", extraJson.getLong("click_download_time"));
            speedJson.putOpt("click_download_size", extraJson.getLong("click_download_size"));
            speedJson.putOpt("fail_msg", extraJson.getString("fail_msg"));
            speedJson.putOpt("download_failed_times", extraJson.getInt("download_failed_times"));
            speedJson.putOpt("download_percent", extraJson.getDouble("download_percent"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportEvent("download_failed", networkJson, speedJson, downloadInfo);
    }
}
