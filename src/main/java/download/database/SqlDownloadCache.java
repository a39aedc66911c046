/*
 * Keeps the download engine's records in one SQLite table, opened lazily by ensureDatabase for the
 * library's current context and reopened when that context changes. Adds and removes are queued as
 * tasks on the storage executor; reads are wrapped in callables that read queues after them and
 * blocks on, or runs directly on a thread whose name starts with download-storage. The static
 * helpers bind rows through ValuesBuilder's shared prepared statements, locking each while it is
 * bound and run. Errors are reported through DownloadPersister, and reads then answer null.
 */
package download.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.utils.DownloadUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.download.AppContext;
import persist.DownloadPersister;
import util.NetworkUtils;

/**
 * The download engine's SQLite store of its records (table downloader of downloader.db). Writes run
 * in order on the library's storage thread (AddInfoTask, RemoveInfoTask); reads wait for the writes
 * queued before them, so a record read back is the one last written.
 */
public final class SqlDownloadCache {
    public static final String DB_NAME = "downloader.db";

    /** The open database, null until ensureDatabase opens it (or when it cannot be opened). */
    public static volatile SQLiteDatabase database;
    /**
     * The context the open database belongs to; a different context makes ensureDatabase open
     * again.
     */
    private static Context openedFor;
    private static final SqlDownloadCache INSTANCE = new SqlDownloadCache();

    /**
     * Statements for the current database, rebuilt on each reopen and null after a failed open.
     */
    public ValuesBuilder statements;
    /** Deletes go by table name instead of through the prepared delete statement. */
    public boolean dbInitOptimize;

    public static SqlDownloadCache getInstance() {
        return INSTANCE;
    }

    /** Opens the database of the library's context (again when the context changed). */
    public synchronized void ensureDatabase() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        // Reuse needs an existing handle, the same context and an open connection; a closed handle
        // or a new context falls through to reopen.
        if (database != null && openedFor == context && database.isOpen()) {
            return;
        }
        try {
            database = new Helper(context).getWritableDatabase();
            // Compiled statements belong to one database, so a new handle needs a new builder.
            statements = new ValuesBuilder(database);
            openedFor = context;
        } catch (Throwable e) {
            // Clearing both makes callers see no database; because database is null, the next call
            // tries to open again.
            database = null;
            statements = null;
            DownloadPersister.reportError("SqlDownloadCache", "ensureDatabase", "Error:" + e);
        }
    }

    public void addDownloadInfo(DownloadInfo info) {
        if (info != null) {
            // Null is ignored; the write is queued, and a read queued after it sees the row.
            AppContext.TaskExecutor.INSTANCE.execute(new AddInfoTask(this, info), true);
        }
    }

    public void removeDownloadInfo(int id) {
        AppContext.TaskExecutor.INSTANCE.execute(new RemoveInfoTask(this, id), true);
    }

    /** The records whose file name ends with this extension (e.g. ".apk"). */
    @SuppressWarnings("unchecked")
    public List<DownloadInfo> getDownloadInfosByFileExtension(String fileExtension) {
        // Null when the query fails, since read answers any error with null.
        return (List<DownloadInfo>) read(new ExtensionQueryTask(this, fileExtension));
    }

    /** The stored record of this id, or null. */
    public DownloadInfo getDownloadInfo(final int id) {
        return (DownloadInfo) read(new Callable<Object>() {
            @Override
            public Object call() {
                // Each read opens the database itself, so it needs no earlier open; a failed open
                // answers null.
                ensureDatabase();
                if (database == null) {
                    return null;
                }
                Cursor cursor = null;
                try {
                    // The id is a bound argument and _id is the primary key, so at most one row is
                    // parsed.
                    cursor = database.rawQuery("SELECT * FROM downloader WHERE _id = ?", new String[]{String.valueOf(id)});
                    return cursor.moveToNext() ? DownloadUtils.parseDownloadInfo(cursor) : null;
                } catch (Throwable e) {
                    // Any query or parse error is reported under this id and read as no record.
                    DownloadPersister.reportTaskError(id, "SqlDownloadCache", "getDownloadInfo", "Error:" + e);
                    return null;
                } finally {
                    NetworkUtils.closeQuietly(cursor);
                }
            }
        });
    }

    /** Runs a read on the storage thread after the writes queued before it. */
    private static Object read(Callable<Object> query) {
        // On the storage thread itself (a storage task asking) the read runs at once.
        if (Thread.currentThread().getName().startsWith("download-storage")) {
            try {
                return query.call();
            } catch (Exception e) {
                DownloadPersister.reportError("SqlDownloadCache", "read", "Error:" + e);
                return null;
            }
        }
        // Off the storage thread the query joins the writes' queue and get blocks until it has
        // run; interruption or a thrown query is logged and answered with null.
        FutureTask<Object> task = new FutureTask<>(query);
        AppContext.TaskExecutor.INSTANCE.execute(task, true);
        try {
            return task.get();
        } catch (Exception e) {
            DownloadPersister.reportError("SqlDownloadCache", "read", "Error:" + e);
            return null;
        }
    }

    /** Writes the whole row of the record through the insert statement. */
    public static void insertInfo(SqlDownloadCache cache, DownloadInfo info, SQLiteStatement statement) {
        // One statement serves every writer, so binding and executing must not interleave with
        // another row.
        synchronized (statement) {
            statement.clearBindings();
            // The order must match ValuesBuilder.COLUMNS: values[i] binds to placeholder i + 1,
            // and both hold 43 entries.
            Object[] values = {
                    info.getId(), info.name, info.title, info.url, info.savePath, info.tempPath,
                    info.getStatus(), info.getCurBytes(), info.force, info.mimeType, info.cacheLifeTimeMax,
                    info.auxiliaryJson, info.downloadStartTime, info.scene, info.chunkCount,
                    info.backCurBytes, info.totalBytes, info.eTag, info.onlyWifi, info.retryCount,
                    info.extra, info.notificationEnable, info.notificationVisibility, info.isFirstDownload,
                    info.isFirstSuccess, info.needHttpsToHttpRetry, info.downloadTime, info.packageName,
                    info.md5, info.curRetryTime, info.defaultHttpServiceBackUp,
                    DownloadInfo.urlsToString(info.backUpUrls), info.backUpUrlRetryCount,
                    info.realDownloadTime, info.realBackDownloadTime, info.independentProcess, info.iconUrl,
                    info.appVersionCode, info.finishTime, info.installedTime, info.hasDoInstallation,
                    DownloadInfo.urlsToString(info.primaryUrls), DownloadInfo.urlsToString(info.backupUrls)};
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                // Binding goes by runtime type: null binds NULL, strings bind as text, booleans as
                // 1 or 0 (onlyWifi true binds 1), and any other value is cast to Number and bound
                // as its long value.
                if (value == null) {
                    statement.bindNull(i + 1);
                } else if (value instanceof String) {
                    statement.bindString(i + 1, (String) value);
                } else if (value instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
                } else {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                }
            }
            // INSERT OR REPLACE makes a record whose _id already exists overwrite its row.
            statement.executeInsert();
        }
    }

    public static void deleteFromTable(int id, String table) {
        // Works on the database field as it stands, by table name with the id bound.
        database.delete(table, "_id = ?", new String[]{String.valueOf(id)});
    }

    public static void deleteWithStatement(int id, SQLiteStatement statement) {
        // Locked like insertInfo because the delete statement is shared; its one placeholder takes
        // the id.
        synchronized (statement) {
            statement.clearBindings();
            statement.bindLong(1, id);
            statement.executeUpdateDelete();
        }
    }

    /** A row is gone. */
    public void onInfoRemoved(int id, DownloadInfo info) {
        // Only writes a log line.
        DownloadPersister.log("SqlDownloadCache", "removeDownloadInfo", "task " + id);
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Schema version 1; the table is made on the first open.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS makes a repeated create harmless; the columns follow the same order as
            // ValuesBuilder.COLUMNS.
            db.execSQL("CREATE TABLE IF NOT EXISTS downloader (_id INTEGER PRIMARY KEY, name TEXT, title TEXT,"
                    + " url TEXT, savePath TEXT, tempPath TEXT, status INTEGER, curBytes INTEGER, force INTEGER,"
                    + " mimeType TEXT, cacheLifeTimeMax INTEGER, auxiliaryJsonobjectString TEXT,"
                    + " downloadStartTimeStamp INTEGER, monitorScene TEXT, chunkCount INTEGER, backCurBytes INTEGER,"
                    + " totalBytes INTEGER, eTag TEXT, onlyWifi INTEGER, retryCount INTEGER, extra TEXT,"
                    + " notificationEnable INTEGER, notificationVisibility INTEGER, isFirstDownload INTEGER,"
                    + " isFirstSuccess INTEGER, needHttpsToHttpRetry INTEGER, downloadTime INTEGER, packageName TEXT,"
                    + " md5 TEXT, curRetryTime INTEGER, defaultHttpServiceBackUp INTEGER, backUpUrlsStr TEXT,"
                    + " backUpUrlRetryCount INTEGER, realDownloadTime INTEGER, realBackDownloadTime INTEGER,"
                    + " independentProcess INTEGER, iconUrl TEXT, appVersionCode INTEGER,"
                    + " downloadFinishTimeStamp INTEGER, installedTimeStamp INTEGER, hasDoInstallation INTEGER,"
                    + " pcdnUrlsStr TEXT, cdnUrlsStr TEXT)");
        }

        /**
         * Empty: the version stays 1, and SQLiteOpenHelper calls this only when the requested
         * version exceeds the stored one.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
