package ad.download.settings;

import android.text.TextUtils;

import org.json.JSONObject;

/** Event values taken from the ad's settings and links. */
public final class AdSettingsHelper {

    /** The ad's web page, when it has one, goes into the event as web_url. */
    public static void fillWebUrl(String webUrl, JSONObject extra) {
        if (!TextUtils.isEmpty(webUrl)) {
            DownloadUtils.putJsonValue(extra, "web_url", webUrl);
        }
    }
}
