/*
 * Reads download-related switches, counts and whitelists from layered JSON settings: task-level
 * ConfigCenter data looked up by download id, the "ad" object or top level of the global settings
 * from a SettingsProvider found through ServiceLocator, or a task's own JSON. getTaskSettings
 * chooses among these sources, getAdSettings and resolveSettings hand out raw JSON, and
 * containsPackage performs the whitelist matching that several checks share. An integer switch
 * counts as enabled only when it equals exactly 1. checkPackageDownloadPriority and
 * checkSegmentDownload also copy the values they read into a caller-supplied JSONObject.
 */
package ad.download.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.model.NativeDownloadModel;
import app.download2.ServiceLocator;
import settings.ConfigCenter;
import download.metrics.EventReporter;
import download.api.DownloadEntry;
import admodel.DownloadInfo;
import download.json.JsonUtils;
import monitor.ErrorMonitor;
import settings.SettingsProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告下载settings的访问API
 * 目前存在两个settings：全局settings和“任务的settings”
 */
public final class AdDownloadSettings {

    public static final int DEFAULT_TYPE = 0;

    /**
     * 获取任务级的settings：优先按下载id获取，广告任务使用ad下的settings，否则使用任务自带的settings
     */
    @NonNull
    public static ConfigCenter getTaskSettings(NativeDownloadModel model) {
        // A null model yields ConfigCenter.EMPTY instead of null, so the @NonNull result holds.
        if (model == null) {
            return ConfigCenter.EMPTY;
        }
        int downloadId = model.downloadId;
        // A nonzero download id wins outright: the ad flag and the task JSON are consulted only
        // when the id is 0.
        if (downloadId != 0) {
            return ConfigCenter.ofCode(downloadId, null);
        }
        // adDownloadModel is dereferenced unchecked, so a model with download id 0 must carry one.
        DownloadInfo info = model.adDownloadModel;
        if (info.isAd) {
            // getAdSettings can return null when the global settings have no "ad" object; that
            // null is passed to ConfigCenter.of as is.
            return ConfigCenter.of(getAdSettings());
        }
        JSONObject downloadSettings = info.downloadSettings;
        if (downloadSettings != null) {
            return ConfigCenter.of(downloadSettings);
        }
        return ConfigCenter.EMPTY;
    }

    /**
     * 是否开启空间不足清理下载包功能开关，默认0为关闭
     *
     * @return bool
     */
    public static boolean isCleanSpaceEnabled(int downloadId) {

        // 该开关从任务级的settings中获取
        ConfigCenter helper = ConfigCenter.ofCode(downloadId, null);

        // Only exactly 1 enables cleaning; for example, a stored value of 2 gives false.
        int cleanSpaceSwitch = helper.getInt("clean_space_switch", 0);
        return cleanSpaceSwitch == 1;
    }

    // 获得取消暂停优化开关
    public static boolean isCancelPauseOptimiseEnabled(NativeDownloadModel model) {
        // Looked up before the try block; a null provider only matters on the final ad-task
        // branch.
        SettingsProvider provider = ServiceLocator.get(SettingsProvider.class);
        try {
            // Game union live tasks read the global "ad" object first and fall back to task
            // settings only when that object is null.
            if (model.isFromGameUnionLive) {
                JSONObject adSettings = getAdSettings();
                if (adSettings != null) {
                    return adSettings.optInt("cancel_pause_optimise_switch", 0) == 1;
                } else {
                    return getTaskSettings(model).getInt("cancel_pause_optimise_switch", 0) == 1;
                }
            }
            // Non-ad tasks look only at the "ad" object; if it is absent the switch is off.
            if (!model.adDownloadModel.isAd) {
                JSONObject ad = getAdSettings();
                if (ad != null) {
                    return ad.optInt("cancel_pause_optimise_switch", 0) == 1;
                }
                return false;
            }
            // Ad tasks are enabled when either the task-level value for this download id or the
            // top-level global value (not the "ad" object) is 1.
            return ConfigCenter.ofCode(model.downloadId, null).
                    getInt("cancel_pause_optimise_switch", 0) == 1
                    || (provider != null && provider.getSettings().optInt
                    ("cancel_pause_optimise_switch", 0) == 1);

        } catch (Exception e) {
            // Any exception, including a null model or adDownloadModel, is reported and treated as
            // disabled.
            ErrorMonitor.Holder.INSTANCE.reportException(e, "check jump management open error", true, true);
            return false;
        }

    }

    // 获得取消暂停优化版本可配置弹窗次数
    public static int getCancelPauseDialogCount(NativeDownloadModel model) {
        // No try block here, so a null model throws; both branches fall back to 2 dialogs when the
        // key is missing.
        if (!model.adDownloadModel.isAd) {
            JSONObject adSettings = getAdSettings();
            if (adSettings != null) {
                return adSettings.optInt("cancel_pause_optimise_show_dialog_count", 2);
            }
            return 2;
        }
        return getTaskSettings(model).getInt("cancel_pause_optimise_show_dialog_count", 2);
    }

    /**
     * 检查是否需要提高下载优先级，开关命中直接返回true，否则按包名白名单判断
     */
    public static boolean checkPackageDownloadPriority(DownloadInfo model, JSONObject toApply) {
        JSONObject settings = resolveSettings(model);
        // Null settings (null model or no task JSON) give false and leave toApply untouched.
        if (settings == null) {
            return false;
        }
        boolean enablePriority = settings.optInt("ad_package_download_max_priority_switch", 0) == 1;
        // The result is recorded under a key that differs from the one read ("priority" rather
        // than "max_priority").
        JsonUtils.putJsonValue(toApply, "ad_package_download_priority_switch", enablePriority);
        SdkLogger.reportError("g", "checkPackageDownloadPriority",
                "当前是否命中提高下载优先级的开关:" + enablePriority);
        // A hit on the switch short-circuits: the whitelist is neither read nor written to
        // toApply.
        if (enablePriority) {
            return true;
        }
        JSONArray whitePackageName = settings.optJSONArray("ad_package_download_max_priority_white_list");
        JsonUtils.putJsonValue(toApply, "ad_package_download_priority_white_list", whitePackageName);
        SdkLogger.reportError("g", "checkPackageDownloadPriority",
                "获取到提高下载优先级的白名单为:" + whitePackageName);
        // Whitelist entries must equal the package name exactly; fuzzy matching is never used
        // here.
        return containsPackage(whitePackageName, model.packageName, false);
    }

    /**
     * 挑选分块下载的配置，该过程从任务级和全局级来进行选择，都没有命中直接返回false
     */
    public static boolean checkSegmentDownload(DownloadInfo model, JSONObject toApply) {
        JSONObject settings = resolveSettings(model);
        if (settings == null) {
            return false;
        }
        // 如果存在对应的setting
        boolean enableSegmentDownload = settings.optInt("ad_segment_download_switch", 0) == 1;
        JsonUtils.putJsonValue(toApply, "ad_segment_download_switch", enableSegmentDownload);
        SdkLogger.reportError("g", "checkEnableSegmentDownload",
                "当前是否命中分块下载的开关:" + enableSegmentDownload);

        // Unlike the priority check, a disabled switch means false outright; the whitelist only
        // narrows an enabled switch. Example: switch 1, whitelist ["a.b"], package "a.b" gives
        // true.
        if (!enableSegmentDownload) {
            return false;
        }
        JSONArray whitePackageName = settings.optJSONArray("ad_segment_download_white_list");
        JsonUtils.putJsonValue(toApply, "ad_segment_download_white_list", whitePackageName);
        SdkLogger.reportError("g", "checkEnableSegmentDownload",
                "获取到的分块下载包名白名单为:" + whitePackageName);

        // When this flag is 1, containsPackage applies its fuzzy rules instead of exact equality.
        int enablePackageNameFuzzyMapping = settings.optInt("enable_package_name_fuzzy_mapping", 0);
        boolean fuzzyMapping = enablePackageNameFuzzyMapping == 1;
        return containsPackage(whitePackageName, model.packageName, fuzzyMapping);

    }

    /**
     * 星图场景下失败resume的策略，开关从任务级和全局的settings中判断
     *
     * @param model 目标任务
     * @return 提取到的settings, 可能返回空
     */
    @Nullable
    public static JSONObject getStarFailedResumeSettings(NativeDownloadModel model) {
        // settingsProvider and globalProvider come from the same lookup; the first supplies the
        // "ad" object, the second the top-level switch.
        SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
        if (model == null) {
            // A null model returns before any switch is read.
            return null;
        }
        SettingsProvider globalProvider = ServiceLocator.get(SettingsProvider.class);
        // 任务级或全局settings任一开启即命中
        boolean isFailedResumeEnabled =
                getTaskSettings(model).getInt("enable_star_non_ad_fail_download_resume", 0) == 1 ||
                        (globalProvider != null && globalProvider.getSettings()
                                .optInt("enable_star_non_ad_fail_download_resume", 0) == 1);
        if (isFailedResumeEnabled) {
            // 解析星图下的埋点信息
            boolean isStarFrom = false;
            // 星图来的下载任务携带星图的埋点数据
            if (model.adDownloadModel.extra != null) {
                String decisionLog = model.adDownloadModel.extra
                        .optString("star_atlas_log_extra");
                // The star marker is a JSON string nested inside extra; a parse failure is
                // reported and leaves isStarFrom false.
                try {
                    if (!TextUtils.isEmpty(decisionLog)) {
                        JSONObject json = new JSONObject(decisionLog);
                        isStarFrom = json.optBoolean("is_star");
                    }
                } catch (JSONException e) {
                    ErrorMonitor.reportDataError("解析星图场景数据时发生异常", false, true);
                }
            }
            SdkLogger.reportError("g", "checkDownloadSetting", "是否来自星图?" + isStarFrom);
            // Only tasks marked as star-sourced get injected settings; every other path ends in
            // null.
            if (isStarFrom) {
                SdkLogger.reportError("g", "checkDownloadSetting", "需要针对星图场景优化settings注入策略");
                // 打点上报
                EventReporter.reportEvent(model, "bdal_enable_star_non_ad_fail_download_resume", null);

                JSONObject adSettings = null;
                // 直接拿到ad下的settings结构
                if (settingsProvider != null) {
                    adSettings = settingsProvider.getSettings().optJSONObject("ad");
                }

                // With no provider or no "ad" object the method still returns null, even though
                // the event above was already reported.
                if (adSettings != null) {
                    // 使用失败的resume时,先注入对应的settings结构内容
                    JSONObject settings = new JSONObject();
                    SdkLogger.reportError("g", "checkDownloadSetting", "ad结构下的settings为" + adSettings);
                    // 把允许被注入的策略字段拿出来
                    JsonUtils.putJsonValue(settings, "failed_resume_max_hours",
                            adSettings.optDouble("failed_resume_max_hours", 72D));
                    JsonUtils.putJsonValue(settings, "failed_resume_min_hours",
                            adSettings.optDouble("failed_resume_min_hours", 12D));
                    JsonUtils.putJsonValue(settings, "failed_resume_max_count",
                            adSettings.optInt("failed_resume_max_count", 0));
                    JsonUtils.putJsonValue(settings,
                            "auto_install_when_resume",
                            adSettings.optInt("auto_install_when_resume", 0));
                    JsonUtils.putJsonValue(settings,
                            "failed_resume_need_wait_wifi",
                            adSettings.optInt("failed_resume_need_wait_wifi", 0));
                    SdkLogger.reportError("g", "checkDownloadSetting", "在接口方法内返回的任务级settings为" + settings);
                    return settings;
                }
            } else {
                SdkLogger.reportError("g", "checkDownloadSetting", "不符合优化场景，不进行处理");
            }
        }
        // Null tells callers that no failed-resume override applies.
        return null;
    }

    /**
     * Reads through getTaskSettings, so a nonzero download id takes precedence over ad or task
     * JSON.
     */
    public static boolean isInstallFinishOptRollbackEnabled(NativeDownloadModel model) {
        return getTaskSettings(model).getInt("download_install_finish_opt_rollback_switch", 0) == 1;
    }

    public static boolean isSpecialApplinkScheme(NativeDownloadModel model, String scheme) {
        SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
        JSONArray array;
        // Without a model the top-level global whitelist is used; with one, the task-level
        // whitelist.
        if (model == null) {
            array = settingsProvider != null ? settingsProvider.getSettings()
                    .optJSONArray("special_applink_open_url_scheme_white_list") : null;
        } else {
            array = getTaskSettings(model).getArray(
                    "special_applink_open_url_scheme_white_list");
        }
        // Schemes are matched by exact string equality.
        return containsPackage(array, scheme, false);
    }

    public static boolean isSpecialApplinkPackage(NativeDownloadModel model, String packageName) {
        SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
        JSONArray array;
        // Same source selection as isSpecialApplinkScheme, applied to package names.
        if (model == null) {
            array = settingsProvider != null ? settingsProvider.getSettings()
                    .optJSONArray("special_applink_package_name_white_list") : null;
        } else {
            array = getTaskSettings(model).getArray(
                    "special_applink_package_name_white_list");
        }
        return containsPackage(array, packageName, false);
    }

    /**
     * 判断是否在命中优化的场景的开关
     */
    public static boolean isSpecialApplinkOptEnabled(NativeDownloadModel model) {
        SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
        // With a model only task settings count; global settings are consulted only when the model
        // is null.
        if (model != null) {
            return getTaskSettings(model).getInt("enable_special_applink_opt", 0) == 1;
        }
        return settingsProvider != null
                && settingsProvider.
                getSettings().
                optInt("enable_special_applink_opt",
                        0) == 1;
    }

    /**
     * 包名白名单匹配；模糊匹配时以第一个非精确匹配的规则的结果为准
     */
    public static boolean containsPackage(JSONArray array, String packageName,
                                          boolean fuzzyMapping) {
        // A null or empty list returns false before packageName is touched; in fuzzy mode with a
        // non-empty list, packageName must be non-null because it is split.
        if (array == null || array.length() <= 0) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            String nameMatchRule = array.optString(i);
            // In fuzzy mode the first rule whose shape fits decides the result immediately; rules
            // whose segment count fits neither branch are skipped.
            if (fuzzyMapping) {
                String[] current = packageName.split("\\.");
                String[] ruleList = nameMatchRule.split("\\.");

                if (current.length == ruleList.length) {
                    // Equal segment counts: trailing digits are stripped from the package name
                    // before comparing. Example: package "com.app.game2", rule "com.app.game"
                    // gives "com.app.game", a match; a same-length rule that differs returns false
                    // without checking later rules.
                    String value = packageName.replaceAll("\\d+$", "");
                    return TextUtils.equals(value, nameMatchRule);
                } else if (current.length > ruleList.length &&
                        TextUtils.equals(current[current.length - 1], "bytedance")) {
                    // A longer package ending in the fixed segment loses that segment and its dot.
                    // Example: package "a.b.c" plus that segment against rule "a.b.c": end points
                    // just past the dot, and substring(0, end - 1) gives "a.b.c", a match.
                    int end = packageName.length() - current[current.length - 1].length();
                    String value = packageName.substring(0, end - 1);
                    return TextUtils.equals(value, nameMatchRule);
                }
            } else if (TextUtils.equals(nameMatchRule, packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOrderMessageRetainPackage(NativeDownloadModel downloadModel) {
        // The whitelist comes from task-level settings and is matched exactly against the ad
        // model's package name.
        JSONArray packageNameEnableList = getTaskSettings(downloadModel).getArray(
                "package_name_white_list_for_order_download_message_retain");
        SdkLogger.reportError("g", "checkPackageNameEnableOrderMessage", "获取的预约下载站内信挽留白名单为:" + packageNameEnableList);
        return containsPackage(packageNameEnableList, downloadModel.adDownloadModel.packageName, false);
    }

    /**
     * Returns the global "ad" object, or null when the key is absent; with no registered provider
     * an empty object is returned instead, so null means only a missing key.
     */
    @Nullable
    public static JSONObject getAdSettings() {
        SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
        if (settingsProvider != null) {
            return settingsProvider.getSettings().optJSONObject("ad");
        }
        return new JSONObject();
    }

    /**
     * Returns null for a null model, the task JSON alone, or the task JSON merged with the global
     * "ad" object when the task asks for merging.
     */
    public static JSONObject resolveSettings(DownloadEntry model) {
        if (model == null) {
            return null;
        }
        if (model.needsMerge()) {
            // 如果该task存在特殊的策略，则返回task策略与全局/基础合并的结果。
            return JsonUtils.mergeJson(getAdSettings(), model.getJson());
        } else {
            return model.getJson();
        }
    }

    /**
     * Wraps resolveSettings; a null model passes null to ConfigCenter.of.
     */
    @NonNull
    public static ConfigCenter match(DownloadEntry model) {
        return ConfigCenter.of(resolveSettings(model));
    }

}
