/*
 * Builds and caches the two statements the downloader table is written with: an insert-or-replace
 * naming every column in COLUMNS with one placeholder each, and a delete by id. Both are compiled
 * on first request and then reused, so every caller gets the same statement object for this
 * database, which SqlDownloadCache locks while binding.
 */
package download.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * The prepared statements of the downloader table: a row is written whole (a new id inserts, a
 * known one replaces) and deleted by id. Each statement is compiled once per database.
 */
public final class ValuesBuilder {
    /** The columns in the order insertStatement binds them (1-based). */
    public static final String[] COLUMNS = {
            "_id", "name", "title", "url", "savePath", "tempPath", "status", "curBytes", "force",
            "mimeType", "cacheLifeTimeMax", "auxiliaryJsonobjectString", "downloadStartTimeStamp",
            "monitorScene", "chunkCount", "backCurBytes", "totalBytes", "eTag", "onlyWifi",
            "retryCount", "extra", "notificationEnable", "notificationVisibility", "isFirstDownload",
            "isFirstSuccess", "needHttpsToHttpRetry", "downloadTime", "packageName", "md5",
            "curRetryTime", "defaultHttpServiceBackUp", "backUpUrlsStr", "backUpUrlRetryCount",
            "realDownloadTime", "realBackDownloadTime", "independentProcess", "iconUrl",
            "appVersionCode", "downloadFinishTimeStamp", "installedTimeStamp", "hasDoInstallation",
            "pcdnUrlsStr", "cdnUrlsStr"};

    /**
     * The database the statements are compiled against; another database needs another builder.
     */
    private final SQLiteDatabase database;
    private SQLiteStatement insert;
    private SQLiteStatement delete;

    public ValuesBuilder(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Synchronized so two first callers can't compile two inserts. With three columns the loop
     * would yield INSERT OR REPLACE INTO downloader (_id, name, title) VALUES (?, ?, ?); here all
     * 43 columns are listed.
     */
    public synchronized SQLiteStatement insertStatement() {
        if (insert == null) {
            StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO downloader (");
            StringBuilder values = new StringBuilder();
            for (int i = 0; i < COLUMNS.length; i++) {
                sql.append(i == 0 ? "" : ", ").append(COLUMNS[i]);
                values.append(i == 0 ? "?" : ", ?");
            }
            insert = database.compileStatement(sql.append(") VALUES (").append(values).append(")").toString());
        }
        return insert;
    }

    public synchronized SQLiteStatement deleteStatement() {
        if (delete == null) {
            delete = database.compileStatement("DELETE FROM downloader WHERE _id = ?");
        }
        return delete;
    }
}
