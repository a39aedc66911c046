package app.download2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import app.download.model.NativeDownloadModel;
import download.api.DownloadEntry;
import monitor.ErrorMonitor;
import settings.SettingsProvider;

/**
 * The model check DownloadRegistry names under this package, and the JSON, day and installed-app
 * helpers the retain, install and click-id code call. It belongs with
 * ad.download.settings.DownloadUtils (the fullest DownloadUtils, the same members), which waits in
 * src/pending for the click path (applink.MarketJumper); fold it in there when that class comes
 * into the build.
 */
public final class DownloadUtils {

    /** A model is valid when it exists and, for an ad, carries a positive id. */
    public static boolean isValidModel(DownloadEntry model) {
        return model != null && !(model.isAd() && model.getId() <= 0);
    }

    public static void putJsonValue(JSONObject json, String key, Object value) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                json.putOpt(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isInstalled(DownloadEntry entry) {
        return entry != null && checkAppInstalled(null, entry.getPackageName());
    }

    public static boolean isPackageInstalledForAd(NativeDownloadModel model) {
        return model != null && checkAppInstalled(null, model.adDownloadModel.packageName);
    }

    public static boolean checkAppInstalled(Context ctx, String pkg) {
        boolean installed = false;
        SettingsProvider center = ServiceLocator.get(SettingsProvider.class);
        Context c2 = ctx != null ? ctx : DownloadGlobals.getAppContext();
        if (c2 == null || TextUtils.isEmpty(pkg)) {
            return installed;
        }
        try {
            installed = c2.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
        }
        if (center != null && center.getSettings().optInt("fix_app_installed_check", 1) == 1) {
            try {
                Intent intent = c2.getPackageManager().getLaunchIntentForPackage(pkg);
                boolean code2 = intent != null;
                if (code2 != installed) {
                    // the launch intent result wins when both checks disagree
                    installed = code2;
                    ErrorMonitor.reportDataError("app installed incorrect", false, true);
                }
            } catch (Exception e) {
                ErrorMonitor.Holder.INSTANCE.reportException(e, e.getMessage(), true, false);
            }
        }
        return installed;
    }

    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
