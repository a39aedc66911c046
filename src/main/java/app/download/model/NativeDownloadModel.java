/*
 * Holds the state of one native download: the three config objects it was built from, plus
 * counters, timestamps and flags that the rest of the download flow reads and updates. toJson
 * writes the plain fields, the current values of the AtomicBoolean flags and each config object's
 * own toJson output, and tags the record with native_download_model_v2 = 1. fromJson starts from
 * the no-arg constructor, reads the same keys back, then uses that tag to rebuild the config
 * objects. With the tag it reads nested objects (parseAdConfig); without it, it reads flat
 * top-level keys (parseLegacyModel). Fields left out of toJson come back at their initial values
 * after a round trip.
 */
package app.download.model;

import androidx.annotation.RestrictTo;

import app.download2.DownloadGlobals;

import admodel.AdModelInfo;
import applink.AppLinkInfo;

import download.json.JsonUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import admodel.AdDownloadEventConfig;
import admodel.DownloadController;
import admodel.DownloadInfo;

import org.json.JSONObject;

import api.DownloadConfig;
import download.api.DownloadEntry;
import api.DownloadExtra;

/**
 * An entity class that wraps all information for native download.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class NativeDownloadModel {
    /**
     * Set only by the four-argument constructor or restored from "mDownloadId"; the no-arg
     * constructor leaves it 0.
     */
    public int downloadId;

    /**
     * Starts at 1 on a new model, but fromJson reads "mDownloadStatus" with no default, so a
     * record without that key gives 0, not 1.
     */
    public int downloadStatus = 1;

    /**
     * The timestamp(mills second) when the download model created.
     */
    public long timeStamp;

    /**
     * Round-trips as "mScene"; nothing in this class assigns it otherwise.
     */
    public int scene;

    /**
     * Whether the file is a update version of a existing downloaded file.
     */
    public boolean isUpdateDownload = false;

    /**
     * Written with putOpt and read back with a default of 0, so a missing key matches the initial
     * value.
     */
    public int jumpInstallCount = 0;

    /**
     * The initial value is 2, but fromJson falls back to 1 when "is_action_manually" is missing. A
     * restored record without the key therefore differs from a fresh model.
     */
    public int isActionManually = 2;

    /**
     * These failure, pause, click and install-jump fields are all written by toJson under
     * "m"-prefixed or plain keys and read back by fromJson, with opt defaults of 0 or an empty
     * string.
     */
    public int downloadFailedTimes = 0;
    public int clickPauseTimes = 0;
    public long clickDownloadSize;
    public long clickDownloadTime;
    public int lastFailedErrCode;
    public String lastFailedErrMsg;
    public int lastFailedResumeCount;
    /**
     * Round-trips through JsonUtils.getLong under "mFirstJumpInstallTime"; kept apart from
     * jumpInstallTime, which has its own key.
     */
    public long firstJumpInstallTime = 0L;
    public long jumpInstallTime;
    public String downloadFinishReason;
    /**
     * The four-argument constructor sets this equal to timeStamp. toJson writes timeStamp instead
     * whenever this is 0, so a stored record never holds a 0 resume time while timeStamp is set.
     */
    public long recentDownloadResumeTime;

    /**
     * Initially 0, but fromJson falls back to 1 when "funnelType" is missing.
     */
    public int funnelType;
    public long downloadPauseTimestamp;
    public long downloadFinishTimestamp;
    public long marketInstallFinishCheckStartTimestamp;

    public long installCorrectTimestamp;

    /**
     * Although Java serialization skips transient fields, toJson and fromJson still write and read
     * this one under "is_listening_install_finish", so it survives the JSON round trip.
     */
    public transient boolean isListeningInstallFinish;

    /**
     * Neither dialog flag is written by toJson, so a model rebuilt by fromJson has both false.
     */
    public boolean enablePostInstalledDialog;
    public boolean enablePostDownloadDialog;

    /**
     * The three config objects: toJson reads them, isInvalid checks them and fromJson rebuilds
     * them. If one is null, toJson's put for it throws, the catch reports the error, and the
     * returned JSON has no keys from that put onward.
     */
    public DownloadInfo adDownloadModel;
    public AdDownloadEventConfig adDownloadEventConfig;
    public DownloadController adDownloadController;

    /**
     * Not written by toJson, so it is false after fromJson.
     */
    public boolean isUnfinishedCheckPending = false;

    /**
     * The AtomicBoolean flags are final, so each model keeps one holder per flag for its whole
     * life. toJson stores get() and fromJson restores with set() on the existing holder rather
     * than replacing it.
     */
    public final AtomicBoolean hasDoingInstallFinishEvent = new AtomicBoolean(false);
    public final AtomicBoolean hasSendInstallFinish = new AtomicBoolean(false);
    public final AtomicBoolean hasDoRebootMarketInstallFinishCheck = new AtomicBoolean(false);
    /**
     * Not written by toJson; false after fromJson.
     */
    public boolean isWaitingDangerDialogResult;

    /**
     * The transient check flags in this block are not in toJson, so a model rebuilt from JSON
     * starts with all of them false.
     */
    public transient boolean isInstallCheckDone = false;
    public transient boolean isOrderMessageCheckPending = false;
    public transient boolean isWaitingMarketReturnFlag = false;
    public final AtomicBoolean hasSendDownloadFailedFinally = new AtomicBoolean(false);
    public transient boolean isAdditionalCheckDone = false;

    /**
     * The four retain timestamps start at -1, but fromJson reads them with optLong and no default.
     * A record missing a key therefore yields 0, and -1 appears only on models that were never
     * restored from JSON.
     */
    public long unfinishedPushRetainTimestamp = -1L;
    public long uninstalledPushRetainTimestamp = -1L;
    public long uninstalledOrderDownloadPushRetainTimestamp = -1L;
    public long uninstalledOrderDownloadMessageRetainTimestamp = -1L;

    /**
     * Install-finish and start flags, each round-tripped by name through toJson and fromJson.
     */
    public final AtomicBoolean hasSendInstallFinishCorrect = new AtomicBoolean(false);
    public final AtomicBoolean hasSendInstallFinishHijack = new AtomicBoolean(false);
    public final AtomicBoolean hasSendInstallFinishCorrectInInstallCorrect = new AtomicBoolean(false);
    public final AtomicBoolean needGenerateInstallFinishHijackParam = new AtomicBoolean(false);
    public final AtomicBoolean hasRealStartDownload = new AtomicBoolean(false);

    /**
     * Not written by toJson, so it is false after fromJson.
     */
    public boolean hasSendFinishNotify;

    /**
     * The four send counters round-trip with a default of 0 when the key is missing.
     */
    public int downloadFailedSendCount;
    public int installFailedSendCount;
    public int marketEventSendCount;
    public int applinkEventSendCount;

    /**
     * Round-trips as "mSendInstallFinishWay"; a missing key gives 0.
     */
    public int sendInstallFinishWay = 0;
    /**
     * toJson uses putOpt, which leaves out a null value. fromJson's optString then returns an
     * empty string, so null does not survive a round trip.
     */
    public String beforeInstallFailedCodes;

    /**
     * Round-trips as "is_from_game_union_live"; a missing key gives false.
     */
    public boolean isFromGameUnionLive = false;

    public boolean enableApplinkSdk;

    /**
     * putOpt skips null and optJSONObject returns null for a missing or non-object value, so null
     * round-trips as null.
     */
    public JSONObject cancelDownloadExtraJson;
    public boolean isForceCancelDownload;

    /**
     * Stored only when non-null, for the same putOpt and optJSONObject reasons as
     * cancelDownloadExtraJson.
     */
    public JSONObject installFinishHijackAppData;
    /**
     * Restored through set() in fromJson like the other atomic flags.
     */
    public final AtomicBoolean hasInterceptClickStartByNoWifi = new AtomicBoolean(false);

    /**
     * Both switches round-trip as booleans; a missing key gives false.
     */
    public boolean enableSegmentDownload;
    public boolean enableDownloadProcessChainOpt;

    /**
     * Rollback and market-shelf state, each round-tripped by its own snake_case key.
     */
    public boolean packageDownloadFromRollback;
    public int packageDownloadRollbackScene;
    public boolean jumpRollbackLandingPageResult;
    public boolean marketDownloadOffShelf;
    public final AtomicBoolean hasInsertAppendInfoInApk = new AtomicBoolean(false);
    /**
     * Round-trips with showMarketDownloadPushTimestamp; both default to false or 0 when missing.
     */
    public boolean checkingMarketDownloadPushRetain;
    public long showMarketDownloadPushTimestamp;

    /**
     * Round-trips as "installAfterCleanSpace"; false when missing.
     */
    public boolean installAfterCleanSpace;
    /**
     * Stored as 1 or 0 and read back with a default of 1, so a record without "enable_pause" keeps
     * pausing enabled. For example, false becomes 0 and then false again.
     */
    public boolean enablePause = true;
    /**
     * Round-trips together with randomClickStartPercent; a missing key gives false and 0.
     */
    public final AtomicBoolean hasDoRandomClickStartPercent = new AtomicBoolean(false);
    public int randomClickStartPercent = 0;
    /**
     * Round-trips as "first_market_open_success_timestamp"; 0 when missing.
     */
    public long firstMarketOpenSuccessTimestamp = 0L;

    /**
     * Used by fromJson as the starting point. All three config objects stay null and timeStamp
     * stays 0 until parsing fills them.
     */
    public NativeDownloadModel() {}

    /**
     * Casts each interface argument to its concrete class, so an argument of any other
     * implementation throws ClassCastException here. Both timestamps get the same current time, so
     * a new model's resume time equals its creation time.
     */
    public NativeDownloadModel(DownloadEntry downloadEntry, DownloadExtra downloadExtra, DownloadConfig downloadConfig, int downloadId) {
        this.adDownloadEventConfig = (AdDownloadEventConfig) downloadExtra;
        this.adDownloadController = (DownloadController) downloadConfig;
        this.adDownloadModel = (DownloadInfo) downloadEntry;
        this.downloadId = downloadId;
        this.timeStamp = System.currentTimeMillis();
        this.recentDownloadResumeTime = this.timeStamp;
    }

    /**
     * Dereferences adDownloadModel, so it must be non-null. The result is null only when the model
     * carries no AppLinkInfo.
     */
    public final String getWebUrl() {
        AppLinkInfo appLinkInfo = this.adDownloadModel.appLinkInfo;
        return appLinkInfo != null ? appLinkInfo.webUrl : null;
    }

    /**
     * Builds a new AdModelInfo on every call from the download model's getModelData(), so the
     * result reflects the model at call time.
     */
    public final AdModelInfo getAdModelInfo() {
        return new AdModelInfo(this.adDownloadModel.getModelData());
    }

    /**
     * True when any config object is null, or when the download model is an ad (isAd) with id <=
     * 0. For example, isAd true with id 0 is invalid, while isAd false with id 0 is valid.
     */
    public final boolean isInvalid() {
        return this.adDownloadModel == null || this.adDownloadEventConfig == null || this.adDownloadController == null || (this.adDownloadModel != null && this.adDownloadModel.isAd && this.adDownloadModel.id <= 0);
    }

    /**
     * All puts share one try. On an exception the error is reported and the partly filled object
     * is still returned, holding every key put before the failure.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The marker that makes fromJson take the nested parseAdConfig branch instead of the
            // flat legacy one.
            jsonObject.put("native_download_model_v2", 1);
            jsonObject.put("mDownloadStatus", this.downloadStatus);
            jsonObject.put("mTimeStamp", this.timeStamp);
            jsonObject.put("mDownloadId", this.downloadId);
            jsonObject.put("mScene", this.scene);

            jsonObject.put("hasDoingInstallFinishEvent", this.hasDoingInstallFinishEvent.get());
            jsonObject.put("hasSendInstallFinish", this.hasSendInstallFinish.get());
            jsonObject.put("hasDoRebootMarketInstallFinishCheck", this.hasDoRebootMarketInstallFinishCheck.get());
            jsonObject.put("hasSendDownloadFailedFinally", this.hasSendDownloadFailedFinally.get());
            jsonObject.put("has_send_install_finish_correct", this.hasSendInstallFinishCorrect.get());
            jsonObject.put("has_send_install_finish_hijack", this.hasSendInstallFinishHijack.get());
            jsonObject.put("has_send_install_finish_correct_in_install_correct", this.hasSendInstallFinishCorrectInInstallCorrect.get());
            jsonObject.put("need_generate_install_finish_hijack_param", this.needGenerateInstallFinishHijackParam.get());
            jsonObject.put("has_real_start_download", this.hasRealStartDownload.get());
            jsonObject.put("has_intercept_click_start_by_no_wifi", this.hasInterceptClickStartByNoWifi.get());
            jsonObject.put("has_insert_append_info_in_apk", this.hasInsertAppendInfoInApk.get());
            jsonObject.put("unfinished_push_retain_timestamp", this.unfinishedPushRetainTimestamp);
            jsonObject.put("is_listening_install_finish", this.isListeningInstallFinish);
            jsonObject.put("uninstalled_push_retain_timestamp", this.uninstalledPushRetainTimestamp);
            jsonObject.put("uninstalled_order_download_push_retain_timestamp", this.uninstalledOrderDownloadPushRetainTimestamp);
            jsonObject.put("uninstalled_order_download_message_retain_timestamp", this.uninstalledOrderDownloadMessageRetainTimestamp);
            jsonObject.put("mLastFailedErrCode", this.lastFailedErrCode);
            jsonObject.put("mLastFailedErrMsg", this.lastFailedErrMsg);
            jsonObject.put("mDownloadFailedTimes", this.downloadFailedTimes);
            // Example: recentDownloadResumeTime 0 and timeStamp 1700 write 1700. A non-zero resume
            // time is written as is.
            jsonObject.put("mRecentDownloadResumeTime", this.recentDownloadResumeTime == 0 ? this.timeStamp : this.recentDownloadResumeTime);
            jsonObject.put("mClickPauseTimes", this.clickPauseTimes);
            jsonObject.put("mJumpInstallTime", this.jumpInstallTime);
            jsonObject.put("mFirstJumpInstallTime", this.firstJumpInstallTime);
            jsonObject.put("mLastFailedResumeCount", this.lastFailedResumeCount);
            jsonObject.put("mIsUpdateDownload", this.isUpdateDownload);
            jsonObject.put("downloadFinishReason", this.downloadFinishReason);
            jsonObject.put("clickDownloadTime", this.clickDownloadTime);
            jsonObject.put("clickDownloadSize", this.clickDownloadSize);
            jsonObject.put("installAfterCleanSpace", installAfterCleanSpace);
            jsonObject.put("funnelType", this.funnelType);
            // Written as an int rather than a boolean; fromJson compares it with 1.
            jsonObject.put("enable_pause", enablePause ? 1 : 0);
            // putOpt with a primitive value never gets null, so from here it acts like put. Only
            // object fields such as installFinishHijackAppData or beforeInstallFailedCodes are
            // dropped when null.
            jsonObject.putOpt("jump_install_count", jumpInstallCount);
            jsonObject.put("download_failed_send_count", this.downloadFailedSendCount);
            jsonObject.put("install_failed_send_count", this.installFailedSendCount);
            jsonObject.put("market_event_send_count", this.marketEventSendCount);
            jsonObject.put("applink_event_send_count", this.applinkEventSendCount);
            jsonObject.putOpt("download_pause_timestamp", this.downloadPauseTimestamp);
            jsonObject.putOpt("download_finish_timestamp", this.downloadFinishTimestamp);
            jsonObject.putOpt("market_install_finish_check_start_timestamp", this.marketInstallFinishCheckStartTimestamp);
            jsonObject.putOpt("install_correct_timestamp", this.installCorrectTimestamp);
            jsonObject.putOpt("is_action_manually", isActionManually);
            jsonObject.putOpt("install_finish_hijack_app_data", installFinishHijackAppData);
            jsonObject.putOpt("has_do_random_click_start_percent", hasDoRandomClickStartPercent.get());
            jsonObject.putOpt("random_click_start_percent", randomClickStartPercent);
            jsonObject.putOpt("mSendInstallFinishWay", sendInstallFinishWay);
            jsonObject.putOpt("mBeforeInstallFailedCodes", beforeInstallFailedCodes);
            jsonObject.putOpt("is_from_game_union_live", isFromGameUnionLive);
            jsonObject.putOpt("enable_applink_sdk", enableApplinkSdk);
            jsonObject.putOpt("cancel_download_extra_json", cancelDownloadExtraJson);
            jsonObject.putOpt("is_force_cancel_download", isForceCancelDownload);
            jsonObject.putOpt("enable_segment_download", enableSegmentDownload);
            jsonObject.putOpt("enable_download_process_chain_opt", enableDownloadProcessChainOpt);
            jsonObject.putOpt("package_download_from_rollback", packageDownloadFromRollback);
            jsonObject.putOpt("package_download_rollback_scene", packageDownloadRollbackScene);
            jsonObject.putOpt("jump_rollback_landing_page_result", jumpRollbackLandingPageResult);
            jsonObject.putOpt("market_download_off_shelf", marketDownloadOffShelf);
            jsonObject.putOpt("first_market_open_success_timestamp", firstMarketOpenSuccessTimestamp);
            jsonObject.putOpt("checking_market_download_push_retain", checkingMarketDownloadPushRetain);
            jsonObject.putOpt("show_market_download_push_timestamp", showMarketDownloadPushTimestamp);
            // The nested objects come last, so a null config object cuts off only these final
            // keys.
            jsonObject.put("ad_download_model", this.adDownloadModel.toJson());
            jsonObject.put("ad_download_event_config", this.adDownloadEventConfig.toJson());
            jsonObject.put("ad_download_controller", this.adDownloadController.toJson());
        } catch (Exception e) {
            // Errors are reported, not rethrown, so callers always get a JSONObject back.
            DownloadGlobals.getLogger().reportError(e, "NativeDownloadModel toJson");
        }
        return jsonObject;
    }

    /**
     * Every field whose key is missing gets the opt default rather than its initializer; for
     * example, downloadStatus becomes 0 and enablePause stays true. Any exception is caught and
     * reported, and the model is returned with later fields unset and config objects possibly
     * null. A null jsonObject therefore yields a default model that isInvalid reports as invalid.
     */
    public static NativeDownloadModel fromJson(JSONObject jsonObject) {
        NativeDownloadModel nativeDownloadModel = new NativeDownloadModel();
        try {
            nativeDownloadModel.downloadStatus = jsonObject.optInt("mDownloadStatus");

            // Only a positive stored time is taken. Otherwise timeStamp stays at the no-arg
            // constructor's 0.
            long timeStamp = JsonUtils.getLong("mTimeStamp", jsonObject);
            if (timeStamp > 0) {
                nativeDownloadModel.timeStamp = timeStamp;
            }
            nativeDownloadModel.downloadId = jsonObject.optInt("mDownloadId");
            nativeDownloadModel.scene = jsonObject.optInt("mScene");

            nativeDownloadModel.hasDoingInstallFinishEvent.set(jsonObject.optBoolean("hasDoingInstallFinishEvent"));
            nativeDownloadModel.hasSendInstallFinish.set(jsonObject.optBoolean("hasSendInstallFinish"));
            nativeDownloadModel.hasDoRebootMarketInstallFinishCheck.set(jsonObject.optBoolean("hasDoRebootMarketInstallFinishCheck"));
            nativeDownloadModel.hasSendDownloadFailedFinally.set(jsonObject.optBoolean("hasSendDownloadFailedFinally"));
            nativeDownloadModel.hasSendInstallFinishCorrect.set(jsonObject.optBoolean("has_send_install_finish_correct"));
            nativeDownloadModel.hasSendInstallFinishHijack.set(jsonObject.optBoolean("has_send_install_finish_hijack"));
            nativeDownloadModel.needGenerateInstallFinishHijackParam.set(jsonObject.optBoolean("need_generate_install_finish_hijack_param"));
            nativeDownloadModel.hasRealStartDownload.set(jsonObject.optBoolean("has_real_start_download"));
            nativeDownloadModel.hasInterceptClickStartByNoWifi.set(jsonObject.optBoolean("has_intercept_click_start_by_no_wifi"));
            nativeDownloadModel.hasSendInstallFinishCorrectInInstallCorrect.set(jsonObject.optBoolean("has_send_install_finish_correct_in_install_correct"));
            nativeDownloadModel.hasInsertAppendInfoInApk.set(jsonObject.optBoolean("has_insert_append_info_in_apk"));
            nativeDownloadModel.hasDoRandomClickStartPercent.set(jsonObject.optBoolean("has_do_random_click_start_percent"));
            nativeDownloadModel.isListeningInstallFinish = jsonObject.optBoolean("is_listening_install_finish");
            nativeDownloadModel.unfinishedPushRetainTimestamp = jsonObject.optLong("unfinished_push_retain_timestamp");
            nativeDownloadModel.uninstalledPushRetainTimestamp = jsonObject.optLong("uninstalled_push_retain_timestamp");
            nativeDownloadModel.uninstalledOrderDownloadPushRetainTimestamp = jsonObject.optLong("uninstalled_order_download_push_retain_timestamp");
            nativeDownloadModel.uninstalledOrderDownloadMessageRetainTimestamp = jsonObject.optLong("uninstalled_order_download_message_retain_timestamp");

            nativeDownloadModel.lastFailedErrCode = jsonObject.optInt("mLastFailedErrCode");
            nativeDownloadModel.lastFailedErrMsg = jsonObject.optString("mLastFailedErrMsg");
            nativeDownloadModel.downloadFailedTimes = jsonObject.optInt("mDownloadFailedTimes", 0);
            // Read back as stored; toJson has already put timeStamp in place of a 0 resume time.
            nativeDownloadModel.recentDownloadResumeTime = JsonUtils.getLong("mRecentDownloadResumeTime", jsonObject);
            nativeDownloadModel.clickPauseTimes = jsonObject.optInt("mClickPauseTimes");
            nativeDownloadModel.jumpInstallTime = JsonUtils.getLong("mJumpInstallTime", jsonObject);
            nativeDownloadModel.firstJumpInstallTime = JsonUtils.getLong("mFirstJumpInstallTime", jsonObject);
            nativeDownloadModel.lastFailedResumeCount = jsonObject.optInt("mLastFailedResumeCount");
            nativeDownloadModel.downloadFinishReason = jsonObject.optString("downloadFinishReason");
            nativeDownloadModel.clickDownloadSize = jsonObject.optLong("clickDownloadSize");
            nativeDownloadModel.clickDownloadTime = jsonObject.optLong("clickDownloadTime");
            nativeDownloadModel.isUpdateDownload = jsonObject.optBoolean("mIsUpdateDownload");
            nativeDownloadModel.installAfterCleanSpace = jsonObject.optBoolean("installAfterCleanSpace");
            // A missing "funnelType" gives 1, not the field's initial 0.
            nativeDownloadModel.funnelType = jsonObject.optInt("funnelType", 1);
            // Reverses toJson's 1/0 encoding; with the key missing the default of 1 keeps pausing
            // enabled.
            nativeDownloadModel.enablePause = jsonObject.optInt("enable_pause", 1) == 1;
            nativeDownloadModel.downloadFailedSendCount = jsonObject.optInt("download_failed_send_count", 0);
            nativeDownloadModel.installFailedSendCount = jsonObject.optInt("install_failed_send_count", 0);
            nativeDownloadModel.marketEventSendCount = jsonObject.optInt("market_event_send_count", 0);
            nativeDownloadModel.applinkEventSendCount = jsonObject.optInt("applink_event_send_count", 0);
            nativeDownloadModel.jumpInstallCount = jsonObject.optInt("jump_install_count", 0);
            nativeDownloadModel.downloadPauseTimestamp = jsonObject.optLong("download_pause_timestamp", 0);
            nativeDownloadModel.downloadFinishTimestamp = jsonObject.optLong("download_finish_timestamp", 0);
            nativeDownloadModel.marketInstallFinishCheckStartTimestamp = jsonObject.optLong("market_install_finish_check_start_timestamp", 0);
            nativeDownloadModel.installCorrectTimestamp = jsonObject.optLong("install_correct_timestamp");
            // Falls back to 1, while a new model starts at 2.
            nativeDownloadModel.isActionManually = jsonObject.optInt("is_action_manually", 1);
            // Null when the key was left out by putOpt or holds a non-object value.
            nativeDownloadModel.installFinishHijackAppData = jsonObject.optJSONObject("install_finish_hijack_app_data");
            nativeDownloadModel.randomClickStartPercent = jsonObject.optInt("random_click_start_percent");

            nativeDownloadModel.sendInstallFinishWay = jsonObject.optInt("mSendInstallFinishWay");
            nativeDownloadModel.beforeInstallFailedCodes = jsonObject.optString("mBeforeInstallFailedCodes");
            nativeDownloadModel.isFromGameUnionLive = jsonObject.optBoolean("is_from_game_union_live");
            nativeDownloadModel.enableApplinkSdk = jsonObject.optBoolean("enable_applink_sdk");
            nativeDownloadModel.cancelDownloadExtraJson = jsonObject.optJSONObject("cancel_download_extra_json");
            nativeDownloadModel.isForceCancelDownload = jsonObject.optBoolean("is_force_cancel_download");
            nativeDownloadModel.enableSegmentDownload = jsonObject.optBoolean("enable_segment_download");
            nativeDownloadModel.enableDownloadProcessChainOpt = jsonObject.optBoolean("enable_download_process_chain_opt");
            nativeDownloadModel.packageDownloadFromRollback = jsonObject.optBoolean("package_download_from_rollback");
            nativeDownloadModel.packageDownloadRollbackScene = jsonObject.optInt("package_download_rollback_scene");
            nativeDownloadModel.jumpRollbackLandingPageResult = jsonObject.optBoolean("jump_rollback_landing_page_result");
            nativeDownloadModel.marketDownloadOffShelf = jsonObject.optBoolean("market_download_off_shelf");
            nativeDownloadModel.firstMarketOpenSuccessTimestamp = jsonObject.optLong("first_market_open_success_timestamp");
            nativeDownloadModel.checkingMarketDownloadPushRetain = jsonObject.optBoolean("checking_market_download_push_retain");
            nativeDownloadModel.showMarketDownloadPushTimestamp = jsonObject.optLong("show_market_download_push_timestamp");
            // Models written by toJson carry nested config objects; older ones keep flat fields.
            if (jsonObject.optInt("native_download_model_v2") == 1) {
                // Nested format: each config object is read from its own sub-object written by
                // toJson.
                parseAdConfig(nativeDownloadModel, jsonObject);
            } else {
                // No marker, or a value other than 1: the config objects are rebuilt from flat
                // keys at the top level of the same object.
                parseLegacyModel(nativeDownloadModel, jsonObject);
            }
        } catch (Exception e) {
            DownloadGlobals.getLogger().reportError(e, "NativeDownloadModel fromJson");
        }
        return nativeDownloadModel;
    }

    /**
     * Always assigns all three config objects, so a legacy record never fails isInvalid's null
     * checks. The values come from flat "m"-prefixed or snake_case keys at the top level, with opt
     * defaults for missing ones.
     */
    public static void parseLegacyModel(NativeDownloadModel nativeDownloadModel, JSONObject jsonObject) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.id = JsonUtils.getLong("mId", jsonObject);
        downloadInfo.extValue = JsonUtils.getLong("mExtValue", jsonObject);
        downloadInfo.logExtra = jsonObject.optString("mLogExtra");
        downloadInfo.packageName = jsonObject.optString("mPackageName");

        // isAd defaults to true when "mIsAd" is missing. Such a record is then invalid by
        // isInvalid unless the id read from "mId" is positive.
        downloadInfo.isAd = jsonObject.optBoolean("mIsAd", true);

        downloadInfo.versionCode = (jsonObject.optInt("mVersionCode"));
        downloadInfo.versionName = (jsonObject.optString("mVersionName"));

        downloadInfo.downloadUrl = jsonObject.optString("mDownloadUrl");
        // An AppLinkInfo is always created here, so for a legacy model getWebUrl returns the
        // "webUrl" string, possibly empty, rather than null.
        downloadInfo.appLinkInfo = new AppLinkInfo(jsonObject.optString("mOpenUrl"), jsonObject.optString("webUrl"));
        downloadInfo.modelType = jsonObject.optInt("mModelType");

        downloadInfo.appName = jsonObject.optString("mAppName");
        downloadInfo.appIcon = jsonObject.optString("mAppIcon");

        downloadInfo.mimeType = jsonObject.optString("mOriginMimeType");
        downloadInfo.extra = jsonObject.optJSONObject("mExtras");
        downloadInfo.callScene = jsonObject.optInt("call_scene", 0);
        downloadInfo.complianceData = jsonObject.optString("compliance_data");
        downloadInfo.downloadSettings = jsonObject.optJSONObject("mDownloadSettings");
        // Stored as an int; only 1 becomes true, and a missing key gives false.
        downloadInfo.ignoreIntercept = jsonObject.optInt("mIgnoreIntercept", 0) == 1;
        downloadInfo.installedDate = jsonObject.optLong("installed_date");
        downloadInfo.downloadStartDate = jsonObject.optLong("download_start_date");
        downloadInfo.downloadFinishDate = jsonObject.optLong("download_finish_date");
        // Same 1-means-true int encoding as mIgnoreIntercept.
        downloadInfo.isFromDownloadManagement = jsonObject.optInt("is_from_download_management", 0) == 1;
        downloadInfo.downloadHandlerTaskKey = jsonObject.optString("download_handler_taskkey");
        downloadInfo.distinctDirectory = jsonObject.optBoolean("distinct_directory");
        downloadInfo.taskKeyObject = jsonObject.optJSONObject("taskkey_object");
        downloadInfo.filePath = jsonObject.optString("file_path");
        downloadInfo.isOrderDownload = jsonObject.optInt("is_order_download");
        downloadInfo.orderId = jsonObject.optString("order_id");

        // Assigned only after every field is set, so the model never holds a half-built legacy
        // DownloadInfo unless an exception stops the method first.
        nativeDownloadModel.adDownloadModel = downloadInfo;

        AdDownloadEventConfig adDownloadEventConfig = new AdDownloadEventConfig();
        adDownloadEventConfig.enableV3Event = (jsonObject.optBoolean("mIsV3Event"));
        adDownloadEventConfig.clickButtonTag = (jsonObject.optString("mEventTag"));
        adDownloadEventConfig.refer = (jsonObject.optString("mEventRefer"));
        adDownloadEventConfig.extra = (jsonObject.optJSONObject("mEventExtra"));
        adDownloadEventConfig.downloadScene = (jsonObject.optInt("mDownloadScene"));
        adDownloadEventConfig.paramsJson = (jsonObject.optJSONObject("mParamsJson"));
        adDownloadEventConfig.extraEventObject = (jsonObject.opt("mExtraEventObject"));
        // Int flag: only 1 becomes true.
        adDownloadEventConfig.hasShownPkgInfo = (jsonObject.optInt("has_shown_pkg_info") == 1);
        adDownloadEventConfig.appPkgInfo = (jsonObject.optJSONObject("app_pkg_info"));

        nativeDownloadModel.adDownloadEventConfig = adDownloadEventConfig;

        DownloadController downloadController = new DownloadController();
        downloadController.enableBackDialog = (jsonObject.optBoolean("mEnableBackDialog"));
        downloadController.linkMode = (jsonObject.optInt("mLinkMode"));
        downloadController.downloadMode = (jsonObject.optInt("mDownloadMode"));
        // A missing key gives true, so legacy records keep the compliance dialog on by default.
        downloadController.enableShowComplianceDialog = (jsonObject.optBoolean("enableShowComplianceDialog", true));
        downloadController.isAutoDownloadOnCardShow = (jsonObject.optBoolean("isAutoDownloadOnCardShow"));
        // These three int flags default to 1, so a missing key turns the feature on.
        downloadController.enableNewActivity = (jsonObject.optInt("enable_new_activity", 1) == 1);
        downloadController.enableAh = (jsonObject.optInt("enable_ah", 1) == 1);
        downloadController.enableAm = (jsonObject.optInt("enable_am", 1) == 1);
        downloadController.enableDownloadHandlerTaskKey = (jsonObject.optBoolean("enable_download_handler_taskkey"));
        downloadController.enableClickStartOptForGameUnion = (jsonObject.optBoolean("enable_click_start_opt_for_game_union"));

        nativeDownloadModel.adDownloadController = downloadController;
    }

    /**
     * The download model is delegated to DownloadInfo.fromJson. The event config and controller
     * are parsed here, and each becomes null when its sub-object is missing or not a JSON object,
     * which makes isInvalid report the model as invalid.
     */
    public static void parseAdConfig(NativeDownloadModel nativeDownloadModel, JSONObject jsonObject) {
        nativeDownloadModel.adDownloadModel = DownloadInfo.fromJson(jsonObject.optJSONObject("ad_download_model"));

        AdDownloadEventConfig adDownloadEventConfig;
        JSONObject eventConfigObject = jsonObject.optJSONObject("ad_download_event_config");
        if (eventConfigObject == null) {
            adDownloadEventConfig = null;
        } else {
            adDownloadEventConfig = new AdDownloadEventConfig();
            // Has its own try, so a failure leaves a partly filled event config that is still
            // assigned. The controller is parsed regardless, and the outer catch in fromJson is
            // never reached.
            try {
                adDownloadEventConfig.clickButtonTag = (eventConfigObject.optString("click_button_tag"));
                adDownloadEventConfig.clickItemTag = (eventConfigObject.optString("click_item_tag"));

                adDownloadEventConfig.clickLabel = (eventConfigObject.optString("click_label"));
                adDownloadEventConfig.clickStartLabel = (eventConfigObject.optString("click_start_label"));
                adDownloadEventConfig.clickContinueLabel = (eventConfigObject.optString("click_continue_label"));
                adDownloadEventConfig.clickPauseLabel = (eventConfigObject.optString("click_pause_label"));
                adDownloadEventConfig.clickInstallLabel = (eventConfigObject.optString("click_install_label"));
                adDownloadEventConfig.storageDenyLabel = (eventConfigObject.optString("storage_deny_label"));

                adDownloadEventConfig.refer = (eventConfigObject.optString("refer"));
                adDownloadEventConfig.downloadScene = (eventConfigObject.optInt("download_scene"));
                // The nested format stores booleans as ints; only 1 becomes true.
                adDownloadEventConfig.enableClickEvent = (eventConfigObject.optInt("enable_click_event") == 1);
                adDownloadEventConfig.enableV3Event = (eventConfigObject.optInt("enable_v3_event") == 1);
                adDownloadEventConfig.extra = (eventConfigObject.optJSONObject("extra"));
                adDownloadEventConfig.paramsJson = (eventConfigObject.optJSONObject("params_json"));

                adDownloadEventConfig.extraEventObject = (eventConfigObject.opt("extra_event_object"));
                adDownloadEventConfig.hasShownPkgInfo = (eventConfigObject.optInt("has_shown_pkg_info") == 1);
                adDownloadEventConfig.appPkgInfo = (eventConfigObject.optJSONObject("app_pkg_info"));
                // Int flag: only 1 becomes true, and a missing key gives false.
                adDownloadEventConfig.defaultEventConfigSign = (eventConfigObject.optInt("default_event_config_sign") == 1);
            } catch (Exception e) {
                DownloadGlobals.getLogger().reportError(e, "AdDownloadEventConfig fromJson");
            }
        }
        nativeDownloadModel.adDownloadEventConfig = adDownloadEventConfig;

        DownloadController downloadController;
        JSONObject controllerObject = jsonObject.optJSONObject("ad_download_controller");
        if (controllerObject == null) {
            downloadController = null;
        } else {
            downloadController = new DownloadController();
            // Has its own try, like the event config, so a failure keeps the fields already set
            // and still assigns the controller.
            try {
                downloadController.linkMode = (controllerObject.optInt("link_mode"));
                downloadController.downloadMode = (controllerObject.optInt("download_mode"));
                downloadController.enableBackDialog = (controllerObject.optInt("enable_back_dialog") == 1);
                downloadController.addToManage = (controllerObject.optInt("add_to_manage") == 1);
                downloadController.useNewWebview = (controllerObject.optInt("use_new_webview") == 1);
                downloadController.interceptFlag = (controllerObject.optInt("intercept_flag"));
                // A missing key gives 1 and so true. The same holds for enable_new_activity,
                // enable_ah, enable_am, enable_compliance_dialog_in_feed,
                // enable_oppo_auto_download and enable_download_handler_taskkey below.
                downloadController.enableShowComplianceDialog = (controllerObject.optInt("enable_show_compliance_dialog", 1) == 1);
                downloadController.isAutoDownloadOnCardShow = (controllerObject.optInt("is_auto_download_on_card_show") == 1);
                downloadController.enableNewActivity = (controllerObject.optInt("enable_new_activity", 1) == 1);
                downloadController.enableAh = (controllerObject.optInt("enable_ah", 1) == 1);
                downloadController.enableAm = (controllerObject.optInt("enable_am", 1) == 1);
                downloadController.extra = (controllerObject.optJSONObject("extra"));
                downloadController.enableComplianceDialogInFeed = (controllerObject.optInt("enable_compliance_dialog_in_feed", 1) == 1);
                downloadController.enableOppoAutoDownload = (controllerObject.optInt("enable_oppo_auto_download", 1) == 1);
                // Defaults to on here, while the legacy path reads the same key with optBoolean
                // and defaults to off.
                downloadController.enableDownloadHandlerTaskKey = (controllerObject.optInt("enable_download_handler_taskkey", 1) == 1);
                // These last two default to 0, so they are on only when the stored value is
                // exactly 1.
                downloadController.enableClickStartOptForGameUnion = (controllerObject.optInt("enable_click_start_opt_for_game_union", 0) == 1);
                downloadController.defaultControllerSign = (controllerObject.optInt("default_controller_sign", 0) == 1);
            } catch (Exception e) {
                DownloadGlobals.getLogger().reportError(e, "AdDownloadController fromJson");
            }
        }
        nativeDownloadModel.adDownloadController = downloadController;
    }

    /** Set when the user's pause is handled (BackgroundCheckCallback). */
    public transient boolean isPauseHandled;

    /** Set while the delayed uninstalled-retain check of DownloadRetainManager is pending. */
    public transient boolean isUninstalledCheckPending;

    /** The tag the model's events are sent under (the event config's button tag). */
    public final String getTag() {
        // Null when the event config is null. Otherwise it is the clickButtonTag, which legacy
        // records fill from "mEventTag" and nested ones from "click_button_tag".
        return adDownloadEventConfig != null ? adDownloadEventConfig.clickButtonTag : null;
    }

    /** The post-install optimisation brought the app from the background to the front. */
    public transient boolean appBroughtToFront;
}
