package admodel;

import org.json.JSONObject;

import api.DownloadConfig;

/**
 * The controller of an ad download (imported as admodel./addownload./ad./ad.download.model./app.ad./
 * downloadmodel.DownloadController and downloadmodel.AdDownloadController). toJson writes the keys
 * NativeDownloadModel.parseAdConfig reads.
 */
public final class DownloadController implements DownloadConfig {
    public int linkMode;
    public int downloadMode;
    public boolean enableBackDialog;
    public boolean addToManage;
    public boolean useNewWebview;
    public int interceptFlag;
    public boolean enableShowComplianceDialog = true;
    public boolean isAutoDownloadOnCardShow;
    public boolean enableNewActivity = true;
    public boolean enableAh = true;
    public boolean enableAm = true;
    public JSONObject extra;
    public boolean enableComplianceDialogInFeed = true;
    public boolean enableOppoAutoDownload = true;
    public boolean enableDownloadHandlerTaskKey = true;
    public boolean enableClickStartOptForGameUnion;
    public boolean defaultControllerSign;
    /** A default object standing in for a missing controller; never stored over a real one. */
    public boolean placeholder;

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("link_mode", linkMode);
            json.put("download_mode", downloadMode);
            json.put("enable_back_dialog", enableBackDialog ? 1 : 0);
            json.put("add_to_manage", addToManage ? 1 : 0);
            json.put("use_new_webview", useNewWebview ? 1 : 0);
            json.put("intercept_flag", interceptFlag);
            json.put("enable_show_compliance_dialog", enableShowComplianceDialog ? 1 : 0);
            json.put("is_auto_download_on_card_show", isAutoDownloadOnCardShow ? 1 : 0);
            json.put("enable_new_activity", enableNewActivity ? 1 : 0);
            json.put("enable_ah", enableAh ? 1 : 0);
            json.put("enable_am", enableAm ? 1 : 0);
            json.putOpt("extra", extra);
            json.put("enable_compliance_dialog_in_feed", enableComplianceDialogInFeed ? 1 : 0);
            json.put("enable_oppo_auto_download", enableOppoAutoDownload ? 1 : 0);
            json.put("enable_download_handler_taskkey", enableDownloadHandlerTaskKey ? 1 : 0);
            json.put("enable_click_start_opt_for_game_union", enableClickStartOptForGameUnion ? 1 : 0);
            json.put("default_controller_sign", defaultControllerSign ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean isComplianceDialogEnabled() {
        return enableShowComplianceDialog;
    }

    /** The host allows the optimised app-link open (API 26+). */
    public boolean enableAppLinkOpt;
    /** The host allows the optimised market jump. */
    public boolean marketEnabled;
    /** A download URL without "http" is a task key (resolved through TaskKeyUrlCache). */
    public boolean enableTaskKey;
}
