package admodel;

import org.json.JSONObject;

import api.DownloadExtra;

/**
 * The event configuration of an ad download (imported as admodel./ad./addownload./downloadmodel.
 * AdDownloadEventConfig). toJson writes the keys NativeDownloadModel.parseAdConfig reads.
 */
public final class AdDownloadEventConfig implements DownloadExtra {
    public String clickButtonTag;
    public String clickItemTag;
    public String clickLabel;
    public String clickStartLabel;
    public String clickContinueLabel;
    public String clickPauseLabel;
    public String clickInstallLabel;
    public String storageDenyLabel;
    public String refer;
    public int downloadScene;
    public boolean enableClickEvent;
    public boolean enableV3Event;
    public JSONObject extra;
    public JSONObject paramsJson;
    public Object extraEventObject;
    public boolean hasShownPkgInfo;
    public JSONObject appPkgInfo;
    public boolean defaultEventConfigSign;
    /** A default object standing in for a missing config; never stored over a real one. */
    public boolean placeholder;

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("click_button_tag", clickButtonTag);
            json.putOpt("click_item_tag", clickItemTag);
            json.putOpt("click_label", clickLabel);
            json.putOpt("click_start_label", clickStartLabel);
            json.putOpt("click_continue_label", clickContinueLabel);
            json.putOpt("click_pause_label", clickPauseLabel);
            json.putOpt("click_install_label", clickInstallLabel);
            json.putOpt("storage_deny_label", storageDenyLabel);
            json.putOpt("refer", refer);
            json.put("download_scene", downloadScene);
            json.put("enable_click_event", enableClickEvent ? 1 : 0);
            json.put("enable_v3_event", enableV3Event ? 1 : 0);
            json.putOpt("extra", extra);
            json.putOpt("params_json", paramsJson);
            json.putOpt("extra_event_object", extraEventObject);
            json.put("has_shown_pkg_info", hasShownPkgInfo ? 1 : 0);
            json.putOpt("app_pkg_info", appPkgInfo);
            json.put("default_event_config_sign", defaultEventConfigSign ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /** 0: app-link clicks send their own click event (link_ad_click_event); other values leave it to the host. */
    public int clickEventType;
    /** The name of the ad's app in its events. */
    public String appName;
    /** The booking flow's event config is on. */
    public boolean enabled;
}
