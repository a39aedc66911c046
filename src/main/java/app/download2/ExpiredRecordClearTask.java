/*
 * Deletes content-provider records older than two hours and reports the outcome through a JSON
 * result code. run reads every row with the given projection and collects every package name for
 * the report. It gathers the download URLs and package names of rows whose timestamp is at least
 * 7200000 ms old, then deletes those rows by downloadUrl. The params object is filled in place and
 * passed to onSuccess only when rows were actually deleted. The result codes are 0 for deleted, 1
 * for no rows, 2 for nothing expired, 3 for a delete that removed nothing and 4 for an exception.
 */
package app.download2;

import ad.download.settings.DownloadUtils;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import java.util.ArrayList;

import org.json.JSONObject;

import ad.download.settings.SdkLogger;
import monitor.ErrorMonitor;

public final class ExpiredRecordClearTask implements Runnable {
    public final ClickIdResolver helper;
    public final Uri uri;
    public final String[] projection;
    public final JSONObject params;
    public final JsonResultListener callback;

    public ExpiredRecordClearTask(ClickIdResolver helper, Uri uri, String[] projection, JSONObject params, JsonResultListener callback) {
        this.helper = helper;
        this.uri = uri;
        this.projection = projection;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final JsonResultListener listener = callback;
        final JSONObject params = this.params;
        // Every reported clear time is the elapsed milliseconds measured from this point.
        final long beginTime = System.currentTimeMillis();

        Cursor originCursor = null;
        try {
            // No selection is given, so every record in the provider is scanned.
            originCursor = ClickIdResolver.resolver.query(uri, projection, null, null, null);
            // A null cursor and an empty one both count as an empty provider and give result code
            // 1.
            if (originCursor == null || !originCursor.moveToFirst()) {
                if (originCursor != null) {
                    originCursor.close();
                }
                DownloadUtils.putJsonValue(params, "no_record_in_content_provider", 1);
                DownloadUtils.putJsonValue(params, "content_provider_record_clear_time", System.currentTimeMillis() - beginTime);
                DownloadUtils.putJsonValue(params, "content_provider_delete_result_code", 1);
                listener.onFailure(params);
                return;
            }

            final ArrayList<String> urlList = new ArrayList<>();
            final ArrayList<String> packageList = new ArrayList<>();
            final ArrayList<String> allPackageList = new ArrayList<>();
            do {
                final String downloadUrl = originCursor.getString(originCursor.getColumnIndex("downloadUrl"));
                String packageName = originCursor.getString(originCursor.getColumnIndex("packageName"));
                allPackageList.add(packageName);
                // The timestamp column is stored as text. A non-numeric value throws
                // NumberFormatException, which lands in the generic catch with code 4.
                long timestamp = java.lang.Long.parseLong(originCursor.getString(originCursor.getColumnIndex("timestamp")));

                // Each row's age is measured against the clock at the moment that row is read.
                // Example: with now at 10,000,000, a row stamped 2,500,000 is 7,500,000 ms old and
                // is deleted, while one stamped 3,000,000 is 7,000,000 ms old and is kept.
                if (System.currentTimeMillis() - timestamp >= 7200000L) {
                    urlList.add(downloadUrl);
                    packageList.add(packageName);
                }
            } while (originCursor.moveToNext());

            final int allPackageListSize = allPackageList.size();

            if (allPackageListSize > 0) {
                // allPackageList holds the package of every scanned row, expired or not, so the
                // report shows everything the provider contained.
                DownloadUtils.putJsonValue(params, "content_provider_all_package_name", ClickIdResolver.joinIds(helper, allPackageList));
            } else {
                DownloadUtils.putJsonValue(params, "no_record_in_content_provider", 1);
            }

            if (urlList.size() > 0) {
                // The collected URLs are passed as the selection arguments of a single delete
                // call; the returned row count decides between success and code 3.
                final int deletedRows = ClickIdResolver.resolver.delete(uri, "downloadUrl = ?", urlList.toArray(new String[urlList.size()]));
                if (deletedRows > 0) {
                    SdkLogger.reportError("i0", "realClearExpiredContentProvider", "进行了删除操作，被删的行数为: " + deletedRows);
                    DownloadUtils.putJsonValue(params, "content_provider_record_clear_row_quantity", deletedRows);
                    DownloadUtils.putJsonValue(params, "content_provider_record_clear_time", System.currentTimeMillis() - beginTime);
                    // Only the packages of expired rows are reported as deleted.
                    DownloadUtils.putJsonValue(params, "content_provider_delete_package_name", ClickIdResolver.joinIds(helper, packageList));
                    DownloadUtils.putJsonValue(params, "content_provider_delete_result_code", 0);
                    listener.onSuccess(params);
                } else {
                    SdkLogger.reportError("i0", "realClearExpiredContentProvider", "执行了删除操作但是一行没被删掉");
                    DownloadUtils.putJsonValue(params, "content_provider_delete_result_code", 3);
                    listener.onFailure(params);
                }
            } else {
                SdkLogger.reportError("i0", "realClearExpiredContentProvider", "没查到需要删除的数据");
                DownloadUtils.putJsonValue(params, "content_provider_record_clear_time", System.currentTimeMillis() - beginTime);
                DownloadUtils.putJsonValue(params, "content_provider_delete_result_code", 2);
                listener.onFailure(params);
            }

            // This close covers the normal path. The finally block checks isClosed, so it does not
            // close the cursor a second time, and it also closes the cursor on paths that throw
            // before this line.
            originCursor.close();
        } catch (SecurityException e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "throw sqlite exception " + e.getMessage(), false, true);
            DownloadUtils.putJsonValue(params, "content_provider_record_clear_time", System.currentTimeMillis() - beginTime);
            DownloadUtils.putJsonValue(params, "content_provider_delete_result_code", 4);
            DownloadUtils.putJsonValue(params, "content_provider_exception_info", e.getMessage());
            listener.onFailure(params);
        } catch (SQLException e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "throw sqlite exception " + e.getMessage(), false, true);
            // Only the SQLite path sets this flag. All three catches use code 4 and record the
            // elapsed time and the exception message.
            DownloadUtils.putJsonValue(params, "whether_throw_sqlite_exception", 1);
            DownloadUtils.putJsonValue(params, "content_provider_record_clear_time", System.currentTimeMillis() - beginTime);
            DownloadUtils.putJsonValue(params, "content_provider_delete_result_code", 4);
            DownloadUtils.putJsonValue(params, "content_provider_exception_info", e.getMessage());
            listener.onFailure(params);
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "throw other exception " + e.getMessage(), false, true);
            DownloadUtils.putJsonValue(params, "content_provider_record_clear_time", System.currentTimeMillis() - beginTime);
            DownloadUtils.putJsonValue(params, "content_provider_delete_result_code", 4);
            DownloadUtils.putJsonValue(params, "content_provider_exception_info", e.getMessage());
            listener.onFailure(params);
        } finally {
            if (originCursor != null && !originCursor.isClosed()) {
                originCursor.close();
            }
        }
    }
}
