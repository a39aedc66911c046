/*
 * Maps rows of a download table cursor onto DownloadInfo objects in two steps that share one
 * static set of column indexes. Reads rely on those cached indexes, so loadColumnIndexes has to
 * run first; until it does, every index is -1, which names no column. readPartialDownloadInfo
 * builds a new object from the core columns, and fillAllDownloadInfo writes the remaining columns
 * into a given object. Both readers catch any exception, log it and keep whatever fields were set
 * before it. The class also carries c, which logs a preload error, and map, which turns a null
 * string into "".
 */
package app.download2;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;


import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import persist.DownloadPersister;

public final class DownloadCursorParser {
    /**
     * Index of the "url" column; like every index field below it stays -1 until loadColumnIndexes
     * assigns it.
     */
    public static int urlColumn = -1;

    /**
     * Fills every index field from one cursor, once per process: after the first success, later
     * calls return true at once without looking at their cursor, so every cursor read afterwards
     * must share the first cursor's column layout. An absent column makes getColumnIndex return -1
     * rather than throw, so a missing column still counts as success and leaves its index at -1.
     */
    public static boolean loadColumnIndexes(Cursor cursor) {
        if (initialized) {
            return true;
        }

        try {
            idColumn = cursor.getColumnIndex("_id");
            nameColumn = cursor.getColumnIndex("name");
            titleColumn = cursor.getColumnIndex("title");
            urlColumn = cursor.getColumnIndex("url");
            savePathColumn = cursor.getColumnIndex("savePath");
            tempPathColumn = cursor.getColumnIndex("tempPath");
            statusColumn = cursor.getColumnIndex("status");
            curBytesColumn = cursor.getColumnIndex("curBytes");
            forceColumn = cursor.getColumnIndex("force");
            mimeTypeColumn = cursor.getColumnIndex("mimeType");
            cacheLifeTimeMaxColumn = cursor.getColumnIndex("cacheLifeTimeMax");
            auxiliaryJsonColumn = cursor.getColumnIndex("auxiliaryJsonobjectString");
            downloadStartTimeColumn = cursor.getColumnIndex("downloadStartTimeStamp");
            monitorSceneColumn = cursor.getColumnIndex("monitorScene");
            chunkCountColumn = cursor.getColumnIndex("chunkCount");
            backCurBytesColumn = cursor.getColumnIndex("backCurBytes");
            totalBytesColumn = cursor.getColumnIndex("totalBytes");
            eTagColumn = cursor.getColumnIndex("eTag");
            onlyWifiColumn = cursor.getColumnIndex("onlyWifi");
            retryCountColumn = cursor.getColumnIndex("retryCount");
            extraColumn = cursor.getColumnIndex("extra");
            notificationEnableColumn = cursor.getColumnIndex("notificationEnable");
            notificationVisibilityColumn = cursor.getColumnIndex("notificationVisibility");
            isFirstDownloadColumn = cursor.getColumnIndex("isFirstDownload");
            isFirstSuccessColumn = cursor.getColumnIndex("isFirstSuccess");
            needHttpsRetryColumn = cursor.getColumnIndex("needHttpsToHttpRetry");
            downloadTimeColumn = cursor.getColumnIndex("downloadTime");
            packageNameColumn = cursor.getColumnIndex("packageName");
            md5Column = cursor.getColumnIndex("md5");
            curRetryTimeColumn = cursor.getColumnIndex("curRetryTime");
            defaultHttpBackUpColumn = cursor.getColumnIndex("defaultHttpServiceBackUp");
            backUpUrlsColumn = cursor.getColumnIndex("backUpUrlsStr");
            backUpUrlRetryCountColumn = cursor.getColumnIndex("backUpUrlRetryCount");
            realDownloadTimeColumn = cursor.getColumnIndex("realDownloadTime");
            realBackDownloadTimeColumn = cursor.getColumnIndex("realBackDownloadTime");
            independentProcessColumn = cursor.getColumnIndex("independentProcess");
            iconUrlColumn = cursor.getColumnIndex("iconUrl");
            appVersionCodeColumn = cursor.getColumnIndex("appVersionCode");
            downloadFinishTimeColumn = cursor.getColumnIndex("downloadFinishTimeStamp");
            installedTimeColumn = cursor.getColumnIndex("installedTimeStamp");
            hasDoInstallationColumn = cursor.getColumnIndex("hasDoInstallation");
            pcdnUrlsColumn = cursor.getColumnIndex("pcdnUrlsStr");
            cdnUrlsColumn = cursor.getColumnIndex("cdnUrlsStr");
        } catch (Exception e) {
            // Only an exception thrown by a lookup reaches here; initialized is not set, so the
            // cache still counts as unusable.
            DownloadPersister.logError("SqlDownloadHelper", "loadDownloadInfoIndex", "Error:" + e);
            return false;
        }

        // Set only after every lookup succeeded, so a failed attempt is repeated in full on the
        // next call.
        initialized = true;
        return true;
    }

    /**
     * Creates a fresh DownloadInfo and fills id, names, paths, status, current bytes, force, mime
     * type, cache lifetime, auxiliary JSON, start time and scene from the cursor's current row.
     * Any exception is logged and the object is still returned, holding the fields read before the
     * failure and defaults for the rest, so the caller never gets null.
     */
    public static DownloadInfo readPartialDownloadInfo(Cursor cursor) {
        DownloadInfo info = new DownloadInfo();
        try {
            info.id = cursor.getInt(idColumn);
            info.name = cursor.getString(nameColumn);
            info.title = cursor.getString(titleColumn);
            info.url = cursor.getString(urlColumn);
            info.savePath = cursor.getString(savePathColumn);
            info.tempPath = cursor.getString(tempPathColumn);
            info.setStatus(cursor.getInt(statusColumn));
            info.setCurBytes(cursor.getLong(curBytesColumn));
            // Any non-zero integer counts as true here, so a stored 2 reads as force = true;
            // several flags in fillAllDownloadInfo compare with == 1 instead.
            info.force = cursor.getInt(forceColumn) != 0;
            info.mimeType = cursor.getString(mimeTypeColumn);
            info.cacheLifeTimeMax = cursor.getLong(cacheLifeTimeMaxColumn);

            info.auxiliaryJson = cursor.getString(auxiliaryJsonColumn);
            info.downloadStartTime = cursor.getLong(downloadStartTimeColumn);
            String monitorScene = cursor.getString(monitorSceneColumn);
            // A null or empty stored scene falls back to the "monitor_scene" entry of the auxiliary
            // JSON. JSONObject.optString gives "" when that key is absent.
            if (!TextUtils.isEmpty(monitorScene)) {
                info.scene = monitorScene;
            } else {
                info.scene = info.getAuxiliaryJson().optString("monitor_scene");
            }
        } catch (Exception e) {
            DownloadPersister.logError("SqlDownloadHelper", "parsePartialDownloadInfo", "Error:" + e);
        }
        return info;
    }

    /**
     * Writes into the given info the columns of the cursor's current row that
     * readPartialDownloadInfo does not read. It stops at the first exception, logs it and leaves
     * every later field untouched; it returns nothing, so a caller cannot tell a full read from a
     * partial one.
     */
    public static void fillAllDownloadInfo(Cursor cursor, DownloadInfo info) {
        try {
            info.chunkCount =
                    cursor.getInt(
                            chunkCountColumn);
            info.backCurBytes =
                    cursor.getLong(
                            backCurBytesColumn);
            info.totalBytes =
                    cursor.getLong(
                            totalBytesColumn);
            info.eTag =
                    cursor.getString(
                            eTagColumn);
            // onlyWifi and notificationEnable treat any non-zero value as true, while
            // isFirstDownload, isFirstSuccess and the other flags below need exactly 1: a stored 2
            // gives onlyWifi true but isFirstDownload false.
            info.onlyWifi =
                    cursor.getInt(
                            onlyWifiColumn)
                            != 0;
            info.retryCount =
                    cursor.getInt(
                            retryCountColumn);
            info.extra =
                    cursor.getString(
                            extraColumn);
            info.notificationEnable =
                    cursor.getInt(
                            notificationEnableColumn)
                            != 0;
            info.notificationVisibility =
                    cursor.getInt(
                            notificationVisibilityColumn);
            info.isFirstDownload =
                    cursor.getInt(
                            isFirstDownloadColumn)
                            == 1;
            info.isFirstSuccess =
                    cursor.getInt(
                            isFirstSuccessColumn)
                            == 1;
            info.needHttpsToHttpRetry =
                    cursor.getInt(
                            needHttpsRetryColumn)
                            == 1;
            info.downloadTime =
                    cursor.getInt(
                            downloadTimeColumn);
            info.packageName =
                    cursor.getString(
                            packageNameColumn);
            info.md5 =
                    cursor.getString(
                            md5Column);
            info.curRetryTime =
                    cursor.getInt(
                            curRetryTimeColumn);
            info.defaultHttpServiceBackUp =
                    cursor.getInt(
                            defaultHttpBackUpColumn)
                            == 1;
            // The raw backup URL string is parsed into the list rather than stored directly.
            info.backUpUrls = DownloadInfo.urlsFromString(
                    cursor.getString(
                            backUpUrlsColumn));
            info.backUpUrlRetryCount =
                    cursor.getInt(
                            backUpUrlRetryCountColumn);
            info.realDownloadTime =
                    cursor.getLong(
                            realDownloadTimeColumn);
            info.realBackDownloadTime =
                    cursor.getLong(
                            realBackDownloadTimeColumn);
            info.independentProcess =
                    cursor.getInt(
                            independentProcessColumn)
                            == 1;
            info.iconUrl =
                    cursor.getString(
                            iconUrlColumn);
            info.appVersionCode =
                    cursor.getInt(
                            appVersionCodeColumn);
            info.finishTime =
                    cursor.getLong(
                            downloadFinishTimeColumn);
            info.installedTime =
                    cursor.getLong(
                            installedTimeColumn);
            info.hasDoInstallation =
                    cursor.getInt(
                            hasDoInstallationColumn)
                            == 1;
            // primaryUrls comes from the pcdnUrlsStr column and backupUrls from cdnUrlsStr;
            // backupUrls is a different field from backUpUrls, which is set from backUpUrlsStr
            // above.
            info.primaryUrls = DownloadInfo.urlsFromString(
                    cursor.getString(
                            pcdnUrlsColumn));
            info.backupUrls = DownloadInfo.urlsFromString(
                    cursor.getString(
                            cdnUrlsColumn));
        } catch (Exception e) {
            DownloadPersister.logError("SqlDownloadHelper", "parseAllRemainingDownloadInfo", "Error:" + e);
        }
    }

    /**
     * Level 6 is Log.ERROR. The check uses the tag of the vision model's logger (the text
     * recognizer's preload callback, merged into this class by the shrinker).
     */
    public void c(Exception e) {
        // Nothing is logged unless the tag is loggable at ERROR; when it is, the exception goes to
        // the log with its stack trace and is not rethrown.
        if (Log.isLoggable("MobileVisionBase", Log.ERROR)) {
            Log.e("MobileVisionBase", "Error preloading model resource", e);
        }
    }

    /**
     * A null value maps to "", so this mapper never returns null (a value mapper merged into this
     * class by the shrinker; its entry type is not in the tree, so the value is the object itself).
     */
    public Object map(Object object) {
        // The cast throws ClassCastException for any argument that is not a String, so only null
        // and strings get through.
        String value = (String) object;
        return value == null ? "" : value;
    }

    /**
     * Two separate shared instances; the index cache and both readers are static, so neither
     * instance holds any parsing state of its own.
     */
    public static final DownloadCursorParser instance = new DownloadCursorParser();

    public static final DownloadCursorParser altInstance = new DownloadCursorParser();

    // Flag to track initialization
    public static boolean initialized = false;

    // Column index fields with default values
    public static int idColumn = -1;
    /**
     * Every index field is static, so one successful loadColumnIndexes call sets it for all
     * callers in the process.
     */
    public static int nameColumn = -1;
    public static int titleColumn = -1;
    public static int savePathColumn = -1;

    // Status and state columns
    public static int statusColumn = -1;
    public static int isFirstDownloadColumn = -1;
    public static int isFirstSuccessColumn = -1;

    public static int tempPathColumn = -1;

    // Advanced download configuration columns
    public static int mimeTypeColumn = -1;
    public static int auxiliaryJsonColumn = -1;
    public static int downloadStartTimeColumn = -1;
    public static int monitorSceneColumn = -1;

    // Download progress and metadata columns
    public static int chunkCountColumn = -1;
    public static int eTagColumn = -1;
    public static int retryCountColumn = -1;
    public static int extraColumn = -1;
    public static int downloadTimeColumn = -1;
    public static int packageNameColumn = -1;
    public static int md5Column = -1;
    public static int curRetryTimeColumn = -1;

    // Backup and performance columns
    public static int defaultHttpBackUpColumn = -1;
    public static int backUpUrlsColumn = -1;
    public static int backUpUrlRetryCountColumn = -1;
    public static int realDownloadTimeColumn = -1;
    public static int realBackDownloadTimeColumn = -1;
    public static int independentProcessColumn = -1;
    public static int iconUrlColumn = -1;
    public static int appVersionCodeColumn = -1;
    public static int downloadFinishTimeColumn = -1;
    public static int installedTimeColumn = -1;
    public static int hasDoInstallationColumn = -1;
    public static int pcdnUrlsColumn = -1;
    public static int cdnUrlsColumn = -1;

    /**
     * curBytes, totalBytes and backCurBytes are read with getLong, so byte counts above the int
     * range, such as a 3 GB file, keep their full value.
     */
    public static int curBytesColumn = -1;
    public static int totalBytesColumn = -1;
    public static int forceColumn = -1;
    public static int cacheLifeTimeMaxColumn = -1;

    public static int backCurBytesColumn = -1;

    public static int onlyWifiColumn = -1;

    public static int notificationEnableColumn = -1;
    public static int notificationVisibilityColumn = -1;
    public static int needHttpsRetryColumn = -1;
}
