/*
 * Checks whether the content provider already holds a usable record for one download URL and
 * reports the outcome as JSON. run queries the rows matching "downloadUrl = ?" with the caller's
 * selection arguments and looks only at the first row. It calls onSuccess only when that row has a
 * non-empty clickId and packageName; every other outcome, exceptions included, goes to onFailure.
 * The caller's params object is filled in place and handed to the listener, so the flags added
 * here are visible to whoever owns that object.
 */
package app.download2;

import ad.download.settings.DownloadUtils;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import ad.download.settings.SdkLogger;
import monitor.ErrorMonitor;

public final class ContentQueryTask implements Runnable {
    public final Uri uri;
    public final String[] projection;
    public final String[] selectionArgs;
    public final JsonResultListener callback;
    public final JSONObject params;

    public ContentQueryTask(Uri uri, String[] projection, String[] selectionArgs, JsonResultListener callback, JSONObject params) {
        this.uri = uri;
        this.projection = projection;
        this.selectionArgs = selectionArgs;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        JSONObject params = this.params;
        try {
            final JsonResultListener listener = callback;
            // The projection must include clickId and packageName, since those columns are read
            // from the first row; any further matching rows are ignored.
            final Cursor cursor = ClickIdResolver.resolver.query(uri, projection, "downloadUrl = ?", selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                SdkLogger.reportError("i0", "needInsertContentProvider", "查询到当前id对应的数据存在");
                final String clickId = cursor.getString(cursor.getColumnIndex("clickId"));
                final String packageName = cursor.getString(cursor.getColumnIndex("packageName"));
                // The cursor is closed before either listener call, so the provider cursor is
                // released before callback code runs.
                cursor.close();
                // A row with either column null or empty counts as invalid: get_query_invalid_data
                // is set to 1, which tells it apart from the no-row case below, where it is 0.
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(clickId)) {
                    SdkLogger.reportError("i0", "needInsertContentProvider", "查询到的clickId和packageName都不为空，不需要再做注入操作了");
                    listener.onSuccess(params);
                } else {
                    SdkLogger.reportError("i0", "needInsertContentProvider", "有查询到当前id对应的数据，但是clickId或packageName为空，需要做注入操作");
                    DownloadUtils.putJsonValue(params, "get_query_invalid_data", 1);
                    DownloadUtils.putJsonValue(params, "whether_throw_exception_in_query", 0);
                    listener.onFailure(params);
                }
            } else {
                // Reached both when the query returned null and when it returned an empty cursor;
                // both count as no record.
                if (cursor != null) {
                    cursor.close();
                }
                SdkLogger.reportError("i0", "needInsertContentProvider", "没查询到当前id对应的数据，需要做注入操作");
                DownloadUtils.putJsonValue(params, "get_query_invalid_data", 0);
                DownloadUtils.putJsonValue(params, "whether_throw_exception_in_query", 0);
                listener.onFailure(params);
            }
        } catch (SecurityException e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "throw sqlite exception " + e.getMessage(), false, true);
            DownloadUtils.putJsonValue(params, "whether_throw_exception_in_query", 1);
            DownloadUtils.putJsonValue(params, "content_provider_exception_info", e.getMessage());
            callback.onFailure(params);
        } catch (SQLException e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "throw sqlite exception " + e.getMessage(), false, true);
            // Only the SQLite path adds this extra flag, which lets reports separate database
            // errors from permission and other errors.
            DownloadUtils.putJsonValue(params, "whether_throw_sqlite_exception", 1);
            DownloadUtils.putJsonValue(params, "whether_throw_exception_in_query", 1);
            DownloadUtils.putJsonValue(params, "content_provider_exception_info", e.getMessage());
            callback.onFailure(params);
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "throw other exception " + e.getMessage(), false, true);
            DownloadUtils.putJsonValue(params, "whether_throw_exception_in_query", 1);
            DownloadUtils.putJsonValue(params, "content_provider_exception_info", e.getMessage());
            callback.onFailure(params);
        }
    }
}
