package com.ss.android.socialbase.paidownloader.model;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * The download engine's record of one download task (the obfuscated paidownloader k.c): its id,
 * the package it downloads, its extra JSON string, where it comes from (url, the multi-source
 * primary and backup lists), where it goes (savePath/name, written through a ".tmp" file), how far
 * it got and its status (the engine's DownloadStatus values below).
 */
public class DownloadInfo {
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_SUCCEEDED = -3;
    public static final int STATUS_CANCELED = -4;
    public static final int STATUS_INTERCEPTED = -7;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 4;

    public int id;
    /** How the task takes its turn among the others. */
    public com.ss.android.socialbase.paidownloader.constants.EnqueueMode enqueueMode = com.ss.android.socialbase.paidownloader.constants.EnqueueMode.NEW_ENQUEUE_NORMAL;
    public String packageName;
    public String extra;

    /** The download URL. */
    public String url;
    /** The file name and the folder it is saved in. */
    public String name;
    public String savePath;
    /** The multi-source lists: primary (PCDN) URLs and backup (CDN) URLs. */
    public List<String> primaryUrls;
    public List<String> backupUrls;
    /** The whole length (0 while unknown) and the bytes written so far. */
    public volatile long totalBytes;
    private volatile long curBytes;
    /** The byte range asked for (0/0: the whole file). */
    public long startOffset;
    public long endOffset;
    /** The output file is sized to the whole length before the parts are written. */
    public boolean preallocate = true;
    private volatile int status;
    /** The checking steps (conflict, interrupt, cleanup, reuse, cache) leave such a task out. */
    public boolean bypassSteps;
    /** A cached file is checked for expiry (forced: always) before it is reused. */
    public boolean expiredRedownload;
    public boolean forceCheckExpiry;
    public boolean checkExpiryWithoutHeaders;
    /** The response headers kept for the cache check (last-modified, cache-control/expired_time). */
    public JSONObject headerJson;
    /** How many times the file has been downloaded. */
    public int downloadTime;
    /** Only on Wi-Fi; pause while not on Wi-Fi and resume on it. */
    public boolean onlyWifi;
    public boolean pauseReserveOnWifi;
    public volatile boolean waitingForWifi;

    public boolean isReserveWifi() {
        return pauseReserveOnWifi;
    }

    public void cancelReserveWifi() {
        pauseReserveOnWifi = false;
        waitingForWifi = false;
    }
    /** The record was dropped (its files deleted). */
    public boolean invalidated;
    /** Ended through an existing file, not a download; finished at; ended before downloading. */
    public boolean successByCache;
    public boolean pendingRetry;
    public long finishTime;
    public boolean endedEarly;
    /** A copy of the file outside the app's folder. */
    public String externalPath;
    /** The business id and the download scene, for reports. */
    public String busId;
    public String scene;
    /** The multi-source step's report. */
    public JSONObject pcdnReport;
    /** Install state of the downloaded APK (cleared when installed APKs are cleaned). */
    public long installCheckTime;
    public boolean apkInstalled;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public synchronized void addCurBytes(long delta) {
        this.curBytes += delta;
    }

    /** Some bytes are on disk and the server can go on from them. */
    public boolean canResume() {
        return curBytes > 0 && totalBytes > 0 && curBytes < totalBytes && getTempFile().length() >= curBytes;
    }

    /** The whole file is on disk. */
    public boolean isDownloaded() {
        File file = getTargetFile();
        return totalBytes > 0 && file.exists() && file.length() == totalBytes;
    }

    /** Makes sure the header JSON is there. */
    public JSONObject ensureHeaderJson() {
        if (headerJson == null) {
            headerJson = new JSONObject();
        }
        return headerJson;
    }

    /** Starts over: no progress, length unknown. */
    public void reset() {
        curBytes = 0;
        totalBytes = 0;
        headerJson = null;
    }

    /** Takes the progress (and, with withStatus, the status) of another record of the same file. */
    public void copyFrom(DownloadInfo other, boolean withStatus) {
        if (other == null) {
            return;
        }
        curBytes = other.curBytes;
        totalBytes = other.totalBytes;
        headerJson = other.headerJson;
        downloadTime = other.downloadTime;
        if (withStatus) {
            status = other.status;
        }
    }

    public File getTargetFile() {
        return new File(savePath, name);
    }

    public File getTempFile() {
        return new File(savePath, name + ".tmp");
    }

    // The engine database's columns (table downloader) that the other members do not hold.
    public String title;
    public String tempPath;
    public boolean force;
    public String mimeType;
    public long cacheLifeTimeMax;
    /** The auxiliary JSON (auxiliaryJsonobjectString), read by getAuxiliaryJson(). */
    public String auxiliaryJson;
    private JSONObject auxiliaryJsonObject;
    public long downloadStartTime;
    public int chunkCount;
    public long backCurBytes;
    public String eTag;
    public int retryCount;
    public boolean notificationEnable;
    public int notificationVisibility;
    public boolean isFirstDownload;
    public boolean isFirstSuccess;
    public boolean needHttpsToHttpRetry;
    public String md5;
    public int curRetryTime;
    public boolean defaultHttpServiceBackUp;
    public List<String> backUpUrls;
    public int backUpUrlRetryCount;
    public long realDownloadTime;
    public long realBackDownloadTime;
    public boolean independentProcess;
    public String iconUrl;
    public int appVersionCode;
    public long installedTime;
    public boolean hasDoInstallation;

    /** The auxiliary JSON as an object (empty when there is none or it does not parse). */
    public JSONObject getAuxiliaryJson() {
        if (auxiliaryJsonObject == null) {
            try {
                auxiliaryJsonObject = auxiliaryJson == null ? new JSONObject() : new JSONObject(auxiliaryJson);
            } catch (org.json.JSONException e) {
                auxiliaryJsonObject = new JSONObject();
            }
        }
        return auxiliaryJsonObject;
    }

    /** A URL list as the database stores it (a JSON array); null for none. */
    public static String urlsToString(List<String> urls) {
        return urls == null ? null : new org.json.JSONArray(urls).toString();
    }

    /** A URL list from its stored form; null for none. */
    public static List<String> urlsFromString(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        List<String> urls = new java.util.ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.optString(i));
            }
        } catch (org.json.JSONException e) {
            return null;
        }
        return urls;
    }

    /** Puts a value into the auxiliary JSON, kept with the record when it is next stored. */
    public synchronized void putAuxiliary(String key, Object value) {
        try {
            getAuxiliaryJson().put(key, value);
            auxiliaryJson = getAuxiliaryJson().toString();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
