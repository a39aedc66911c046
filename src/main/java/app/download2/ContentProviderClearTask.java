/*
 * Limits clearing of expired records in the app's own download content provider to once per local
 * calendar day. run reads the day of the last clearing from the "sp_content_provider_clear"
 * preferences. When today differs, it stores today first. It then hands the provider URI, the
 * columns to read and a report JSON to ExpiredRecordClearTask on the shared executor, which
 * reports back through the listener held in ClearTaskParams.
 */
package app.download2;

import ad.download.settings.DownloadUtils;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Calendar;

import org.json.JSONObject;

import app.download.AppContext;
import app.ad.download2.DownloadEventStore;

public final class ContentProviderClearTask implements Runnable {
    public final ClickIdResolver helper;
    public final TaskParams listener;

    public ContentProviderClearTask(ClickIdResolver helper, ClearTaskParams listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor edit;
        SharedPreferences prefs = DownloadEventStore.openPrefs("sp_content_provider_clear");
        if (prefs != null) {
            this.helper.getClass();
            // Truncating to local midnight gives every run on the same day the same key. For
            // example, runs at 09:10 and 21:45 both produce that day's midnight millis, so only
            // the first one goes on to clear.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeInMillis = calendar.getTimeInMillis();
            StringBuilder sb = new StringBuilder();
            sb.append(timeInMillis);
            String todayStart = sb.toString();
            // A first run finds the default "0", which does not match today's value, so it clears.
            // The day is stored before the clear is scheduled, so a clear that fails is not
            // retried until the next day.
            if (!TextUtils.equals(todayStart, prefs.getString("content_provider_clear_time", "0"))) {
                edit = prefs.edit();
                edit.putString("content_provider_clear_time", todayStart);
                edit.apply();
                // The constructor only accepts ClearTaskParams, so these casts always succeed.
                JsonResultListener resultListener = ((ClearTaskParams) listener).listener;
                ClickIdResolver resolverHelper = ((ClearTaskParams) listener).helper;
                resolverHelper.getClass();
                JSONObject event = new JSONObject();
                Uri providerUri = ClickIdResolver.buildClickUri(new StringBuilder().append(DownloadGlobals.getAppContext().getPackageName()).append(".downloadlib.addownload.TTDownloaderProvider").toString());
                String[] projection = new String[]{"timestamp", "downloadUrl", "packageName"};
                // 7200000 ms is two hours, the same age threshold ExpiredRecordClearTask applies
                // to each row; it is put in the event only for reporting.
                DownloadUtils.putJsonValue(event, "content_provider_record_expired_time", 7200000L);
                DownloadUtils.putJsonValue(event, "query_content_uri", providerUri);
                AppContext.TaskExecutor.INSTANCE.execute(new ExpiredRecordClearTask(resolverHelper, providerUri, projection, event, resultListener), false);
            }
        }
    }
}
